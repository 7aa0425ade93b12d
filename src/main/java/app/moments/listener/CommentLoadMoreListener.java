/*
 * Starts loading the next page of comments when onLoadMore fires.
 */
package app.moments.listener;

import com.app.moments.fragment.CommentFragment;
import com.app.moments.utils.OnLoadMoreListener;

public class CommentLoadMoreListener extends OnLoadMoreListener {
    public final CommentFragment fragment;

    public CommentLoadMoreListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Skips while a request is in flight, or when totalPages is anything other than 1.
        if (fragment.requesting || fragment.totalPages != 1)
            return;
        fragment.loadMoreFooter.setState(0);
        fragment.loadComments();
    }
}
