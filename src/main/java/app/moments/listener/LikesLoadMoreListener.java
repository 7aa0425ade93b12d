/*
 * Loads the next page of likes when onLoadMore fires.
 */
package app.moments.listener;

import android.text.TextUtils;

import com.app.moments.fragment.LikesFragment;
import com.app.moments.utils.OnLoadMoreListener;

public class LikesLoadMoreListener extends OnLoadMoreListener {
    public final LikesFragment fragment;

    public LikesLoadMoreListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Nothing is loaded while a load is running, or while lastId is empty.
        if (fragment.loading || TextUtils.isEmpty(fragment.lastId))
            return;
        if (fragment.offset == 1) {
            // The footer state is set to 0 and the list redrawn before loadLikes runs, and only
            // when offset is 1.
            fragment.loadMoreFooter.setState(0);
            fragment.adapter.notifyDataSetChanged();
            fragment.loadLikes();
        }
    }
}
