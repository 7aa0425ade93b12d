package app.vote.configure.callback;

import android.widget.Toast;

import feed.ResultCallback;
import app.toast.ToastUtils;
import app.vote.parser.VoteConfig;
import d.a.s.o.vote.presenter.VoteView;
import com.app.audio.room.vote.configuration.view.VoteSwitchDialog;
import com.app.audio.room.vote.msg.VoteMsgContent;
import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.presenter.AnnouncementBoardPresenter;
import com.app.livesdk.R;

/**
 * A logic handler that is invoked after a vote switch network request has been completed.
 * It acts as a ResultCallback to process the server's response, hide the loading view and
 * update the local UI with the new vote data.
 */
public class VoteSendCallback implements ResultCallback {
    public final VoteSwitchDialog dialog;
    public final VoteView presenter;

    public VoteSendCallback(VoteSwitchDialog dialog, VoteView presenter) {
        this.dialog = dialog;
        this.presenter = presenter;
    }

    @Override
    public void onResult(int result, Object object) {
        // By now the confirm listener has dismissed the dialog, so the host activity is checked
        // before touching any views.
        dialog.mBaseHandler.post(new Runnable() {
            public void run() {
                if (!dialog.isActivityAlive()) {
                    return;
                }
                // Loading is hidden before the outcome is checked, so it ends on both success and
                // failure.
                dialog.hideLoading();
                // The failure toast covers both a non-1 result and a payload that is not a
                // VoteConfig.
                if (result == 1 && object instanceof VoteConfig) {
                    // The panel is fetched again from the switch controller; a null panel drops
                    // the result without any toast.
                    VoteView presenter = dialog.switchController.getMusicPanel();
                    if (presenter == null) {
                        return;
                    }
                    VoteConfig voteConfig = (VoteConfig) object;
                    if (voteConfig == null || voteConfig.activityInfo == null) {
                        return;
                    }

                    // Update the local vote content model
                    VoteMsgContent voteContent = presenter.getVoteContent();
                    if (voteContent == null) {
                        return;
                    }
                    voteContent.setVoteActInfo(voteConfig.activityInfo);

                    // Update the UI panel with the new configuration
                    presenter.setBoard(voteConfig);
                    // Vote items replace the stored users only when the list is non-empty; a null
                    // or empty list keeps the previous users.
                    if (voteConfig.voteItems != null && voteConfig.voteItems.size() > 0) {
                        voteContent.setVoteUserInfoList(voteConfig.voteItems);
                        presenter.setVoteUsers(voteConfig.voteItems);
                    }

                    // Notify the main presenter of the vote content change
                    AnnouncementBoardPresenter roomPresenter = (AnnouncementBoardPresenter) dialog.switchController.getRoomController();
                    if (roomPresenter != null) {
                        roomPresenter.onVote(presenter.getVoteContent(), VoteMsgContentForm.Local);
                    }
                } else {
                    ToastUtils.showResToast(dialog.getActivity(), R.string.net_err, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
