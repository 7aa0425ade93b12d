/*
 * Loads the next batch of moments when onLoadMore fires, skipping while a load is already running.
 */
package app.moments.listener;

import com.app.moments.fragment.MomentsFragment;
import com.app.moments.utils.OnLoadMoreListener;

public class MomentsLoadMoreListener extends OnLoadMoreListener {
    public final MomentsFragment fragment;

    public MomentsLoadMoreListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.loading) return;
        // Only when offset is 1 is the footer set to state 0, the list redrawn and loadFeeds
        // called.
        if (fragment.offset == 1) {
            fragment.loadMoreFooter.setState(0);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadFeeds();
        }
    }
}
