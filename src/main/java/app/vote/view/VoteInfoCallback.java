/*
 * Applies a vote activity reply to a VoteBoardFragment. It fills the board and default selections;
 * unless the activity is saved or stopped, it then posts to the fragment's main-thread handler to
 * set the activity info and vote items and notify the board presenter. It reaches the view and
 * presenter only through the fragment's fields, and skips that work while they are null.
 */
package app.vote.view;

import com.app.audio.room.vote.common.VoteStatus;
import com.app.audio.room.vote.msg.VoteMsgContentForm;

import app.vote.parser.VoteConfig;
import feed.ResultCallback;

public class VoteInfoCallback implements ResultCallback {

    public final VoteBoardFragment fragment;

    public VoteInfoCallback(VoteBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, Object data) {
        // The code argument is ignored and only a VoteConfig result is handled. Nothing happens
        // when activityInfo or the fragment's voteFragment is null.
        if (data instanceof VoteConfig) {
            final VoteConfig config = (VoteConfig) data;
            if(config==null || config.activityInfo==null){
                return;
            }
            if (fragment.voteFragment == null) {
                return;
            }
            // The board and selected options are set on the calling thread before the status
            // check, so this runs for every status.
            fragment.voteFragment.setBoard(config);
            fragment.voteFragment.setSelectedOptions(config.defaultTitles);

            // For the SAVE and STOP statuses the method stops after the board setup, so the
            // activity info, users and presenter notice are skipped.
            if (config.activityInfo.status == VoteStatus.SAVE.getValue()) {
                return;
            }
            if (config.activityInfo.status == VoteStatus.STOP.getValue()) {
                return;
            }
            // The rest runs on the fragment's main-thread handler. Users are set only for a
            // non-empty list, and getVoteContent is read after both setters, then passed to onVote
            // with VoteMsgContentForm.Server.
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (config.activityInfo != null) {
                        fragment.voteFragment.setActInfo(config.activityInfo);
                    }
                    if (config.voteItems != null && config.voteItems.size() > 0) {
                        fragment.voteFragment.setVoteUsers(config.voteItems);
                    }
                    if (fragment.boardPresenter != null) {
                        fragment.boardPresenter.onVote(fragment.voteFragment.getVoteContent(), VoteMsgContentForm.Server);
                    }
                }
            });
        }
    }
}
