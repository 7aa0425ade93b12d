/*
 * Handles the response to a vote-activity config request for the vote list fragment. The result is
 * posted to the fragment's handler and checked against the activity still being alive, then the
 * loading views are hidden. On success the activity info and vote items are written into both
 * voteMessage and the room's VoteView, the announcement board presenter receives the new vote
 * content, and the list is refreshed. Any other outcome shows a network error toast.
 */
package app.vote.listener;

import android.view.View;
import android.widget.Toast;

import com.app.audio.room.vote.msg.VoteMsgContentForm;
import com.app.audio.room.vote.presenter.AnnouncementBoardPresenter;
import com.app.audio.room.vote.view.VoteListFragment;
import com.app.livesdk.R;

import feed.ResultCallback;
import app.toast.ToastUtils;
import app.vote.parser.VoteConfig;
import d.a.s.o.vote.presenter.VoteView;

/**
 * 投票活动配置拉取回调。
 *
 * <p>根据 {@link VoteConfig} 刷新投票列表页：</p>
 * <ul>
 *     <li>隐藏 loading 视图</li>
 *     <li>写回活动信息与投票选项</li>
 *     <li>把最新投票内容交给公告板 Presenter 展示</li>
 *     <li>刷新投票列表页</li>
 * </ul>
 */
public class VoteActInfoLoadCallback implements ResultCallback {

    public final VoteListFragment listFragment;

    public VoteActInfoLoadCallback(VoteListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onResult(final int code, final Object result) {
        // Posting moves every view change onto the handler's looper instead of the thread that
        // delivered the result.
        this.listFragment.mBaseHandler.post(new Runnable() {
            @Override
            public void run() {
                // Once the activity is gone nothing runs, not even hiding the loading views.
                if (!listFragment.isActivityAlive()) {
                    return;
                }

                if (listFragment.progressView != null) {
                    listFragment.progressView.setVisibility(View.GONE);
                    listFragment.progressIcon.setVisibility(View.GONE);
                    listFragment.progressIcon.stop();
                }
                if (code == 1 && result instanceof VoteConfig) {
                    VoteView voteView = listFragment.roomContext.getMusicPanel();
                    // Without a VoteView the method stops after hiding loading, showing no toast
                    // and skipping the refresh.
                    if (voteView == null) {
                        return;
                    }

                    VoteConfig voteConfig = (VoteConfig) result;
                    if (voteConfig == null || voteConfig.activityInfo == null) {
                        return;
                    }

                    // 把最新活动信息写回消息展示模型和 VoteView。
                    listFragment.voteMessage.setVoteActInfo(voteConfig.activityInfo);
                    voteView.setBoard(voteConfig);
                    // A null or empty voteItems list leaves the previously stored items untouched.
                    if (voteConfig.voteItems != null && voteConfig.voteItems.size() > 0) {
                        voteView.setVoteUsers(voteConfig.voteItems);
                        listFragment.voteMessage.setVoteUserInfoList(voteConfig.voteItems);
                    }

                    // 把本地刚刷新出的投票内容交给 AnnouncementBoardPresenter 展示。
                    AnnouncementBoardPresenter boardPresenter = (AnnouncementBoardPresenter) listFragment.roomContext.getRoomController();
                    if (boardPresenter != null) {
                        boardPresenter.onVote(voteView.getVoteContent(), VoteMsgContentForm.Local);
                    }

                    VoteListFragment.refreshVoteInfo(listFragment);
                } else {
                    ToastUtils.showResToast(listFragment.getActivity(), R.string.net_err, Toast.LENGTH_SHORT);
                }
            }
        });
    }

}
