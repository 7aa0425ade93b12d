/*
 * Loads further fan pages for ShareFansFragment as the user scrolls. When the list is at its end
 * and holds at least 20 items, it resets the adapter's empty status, redraws the list and asks the
 * view model for the current page. It then advances the page counter.
 */
package app.share.fans.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.share.fans.ShareFansFragment;
import com.app.live.boost.uplive.EmptyHolder;

import app.common.helper.AppUtils;

public class FansScrollListener extends RecyclerView.OnScrollListener {
    public final ShareFansFragment fragment;

    public FansScrollListener(ShareFansFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // The 20-item minimum means a list shorter than one full page never asks for more.
        super.onScrollStateChanged(recyclerView, newState);
        // Load the next page once the list holds at least 20 items and is scrolled to its end
        if (fragment.adapter != null && fragment.adapter.getItemCount() >= 20 && AppUtils.isListAtEnd(recyclerView, newState)) {
            // The status is set to NORMAL and the whole list is redrawn before the request, so the
            // list no longer shows an earlier empty or error state while the next page loads.
            fragment.adapter.emptyStatus = EmptyHolder.Status.NORMAL;
            fragment.adapter.notifyDataSetChanged();

            if (fragment.viewModel != null) {
                // The post-increment passes the current value and then advances it. With page 2,
                // loadFans(2) is called and page becomes 3, ready for the next end-of-list scroll.
                fragment.viewModel.loadFans(fragment.viewModel.page++);
            }
        }
    }
}
