package app.vote.listener;

import com.app.audio.room.vote.view.VoteHistoryListFragment;

/**
 * 历史投票回调帮助类。
 */
public final class VoteHistoryHelper {

    /**
     * 空实现，不对传入的回调做任何处理。
     */
    public static void bindHistoryCallback(VoteHistoryListFragment.VoteHistoryListener callback) {
    }
}
