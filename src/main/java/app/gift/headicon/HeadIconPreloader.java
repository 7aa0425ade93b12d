package app.gift.headicon;

import app.audience.list.presenter.EmptyHeadIconListener;
import com.torrovex.video.chat.recycler.HeadIconAdapter;
import com.torrovex.video.chat.recycler.HeadIconAdapter.HeadIconScrollCallback;

import java.util.Objects;

/**
 * Walks the visible head-icon range once scrolling has stopped. The loop rechecks userScrolling on
 * each step, so a new scroll stops it midway.
 */
public class HeadIconPreloader implements Runnable {

    public final HeadIconScrollCallback adapterHolder;

    public HeadIconPreloader(HeadIconScrollCallback adapterHolder) {
        this.adapterHolder = adapterHolder;
    }

    @Override
    public void run() {
        // Get the adapter that owns the passed callback
        final HeadIconAdapter adapter = adapterHolder.adapter;
        // Preview only if the user stopped scrolling
        if (!adapter.userScrolling) {
            // Only once the first visible position is at least 10 and the visible range lies
            // within the adapter's items
            if ((adapter.firstVisiblePosition >= 10)
                    && (adapter.lastVisiblePosition > adapter.firstVisiblePosition)
                    && (adapter.lastVisiblePosition < adapter.getItemCount())) {
                // Check all current visible items
                for (int i = adapter.firstVisiblePosition; i < adapter.lastVisiblePosition
                        && !adapter.userScrolling; i++) {
                    // The last visible position is excluded: with first 10 and last 15, positions
                    // 10 to 14 are read.
                    adapter.icons.get(i);
                    Objects.requireNonNull((EmptyHeadIconListener) adapter.callback);
                }
            }
        }
    }
}
