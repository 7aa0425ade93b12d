/*
 * Drives paging for the current-round list: on each scroll-state change it asks the fragment's
 * presenter for more records once the list is long enough and at its end.
 */
package app.vote.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.vote.adapter.MultiFeedAdapter;
import com.app.audio.room.vote.view.VoteCurrentRoundFragment;

import app.common.helper.AppUtils;

/**
 * Current Round 列表滚动监听器。
 *
 * <p>
 * 该监听器负责在滚动到底部时触发分页加载。
 * </p>
 */
public class CurrentRoundScrollListener extends RecyclerView.OnScrollListener {

    public final VoteCurrentRoundFragment roundFragment;

    public CurrentRoundScrollListener(VoteCurrentRoundFragment roundFragment) {
        this.roundFragment = roundFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        MultiFeedAdapter adapter = this.roundFragment.feedAdapter;
        // A list with fewer than 25 items, or no adapter yet, never pages; with 24 items this
        // returns at once.
        if (adapter == null || adapter.getItemCount() < 25) {
            return;
        }
        // The fetch passes pageIndex before incrementing it, so with pageIndex 2 the request gets
        // 2 and the fragment then holds 3.
        if (!AppUtils.isListAtEnd(recyclerView, newState)) {
            return;
        }

        // 每触底一次就继续请求下一页，同时把本地页码做自增。
        this.roundFragment.presenter.fetchRecords(
            false,
            this.roundFragment.roundId,
            this.roundFragment.voteId,
            this.roundFragment.pageIndex++
        );
    }
}
