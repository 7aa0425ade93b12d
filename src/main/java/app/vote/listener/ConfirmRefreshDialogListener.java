/*
 * When the confirm dialog is dismissed, shows the list fragment's loading views and sends a
 * VoteStartRequest through HttpManager; VoteActInfoLoadCallback later hides the loading views and
 * applies the returned config.
 */
package app.vote.listener;

import android.view.View;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.room.vote.view.VoteListFragment;
import com.app.common.http.HttpManager;

import app.audio.room.vote.net.VoteStartRequest;

/**
 * 确认弹窗中的“确认”回调。
 *
 * <p>显示 loading 后重新请求投票活动配置，结果交给 {@link VoteActInfoLoadCallback} 处理。</p>
 */
public class ConfirmRefreshDialogListener extends TwoButtonWithTitleDialog.ButtonListener {
    public final VoteListFragment listFragment;

    public ConfirmRefreshDialogListener(VoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onDismiss() {
        // Both loading views sit under this one check, so progressIcon must be set whenever
        // progressView is.
        if (listFragment.progressView != null) {
            listFragment.progressView.setVisibility(View.VISIBLE);
            listFragment.progressIcon.setVisibility(View.VISIBLE);
            listFragment.progressIcon.start();
        }

        VoteActInfoLoadCallback loadCallback = new VoteActInfoLoadCallback(listFragment);
        String roomId = listFragment.roomCode;
        // actId becomes text by concatenation, so 42 becomes "42"; voteMessage and its activity
        // info must be non-null here.
        String voteId = listFragment.voteMessage.getVoteActInfo().actId + "";

        HttpManager.getInstance().sendMessage(new VoteStartRequest(loadCallback, roomId, voteId));
    }
}
