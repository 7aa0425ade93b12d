/*
 * A RecyclerView with item animations turned off that tracks whether it is scrolling and passes
 * its scroll state to a HeadIconAdapter. Both constructors register scrollListener. That listener
 * reaches the adapter through the HeadIconScrollCallback given to setOnCustomScrollListener.
 * Scroll-state changes update the adapter's dragged and userScrolling flags, and when scrolling
 * stops and the adapter has a callback, a HeadIconPreloader is posted 500 ms later. Scroll offsets
 * update the adapter's visible range and jump the list back to position 0 until the user has
 * dragged it.
 */
package com.torrovex.video.chat.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.headicon.HeadIconPreloader;
import com.torrovex.video.chat.recycler.HeadIconAdapter.HeadIconScrollCallback;

public class CustomRecyclerView extends RecyclerView {

    public CustomScrollListener customScrollListener;

    /**
     * Set true by a drag or a settle and false on idle; the listener copies it to the adapter's
     * userScrolling.
     */
    public boolean scrolling;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(null);  // 关闭条目动画
        scrolling = false;
        addOnScrollListener(scrollListener);
    }

    /**
     * Must be a HeadIconAdapter.HeadIconScrollCallback, because both listener methods cast to that
     * type; with null, the adapter gets no updates.
     */
    public void setOnCustomScrollListener(CustomScrollListener listener) {
        customScrollListener = listener;
    }

    public OnScrollListener scrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // DRAGGING and SETTLING both count as scrolling, so a fling keeps the flag true until
            // the list reaches IDLE.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    scrolling = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    scrolling = true;
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    scrolling = true;
                    break;
            }
            if (customScrollListener != null) {
                boolean scrollStatus = scrolling;
                HeadIconScrollCallback scrollCallback = (HeadIconScrollCallback) customScrollListener;
                int status = newState;
                if (status == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // This is the only place dragged is set, and it is never reset here, so after
                    // the first drag onScrolled stops pinning the list to the first item.
                    scrollCallback.adapter.dragged = true;
                }
                HeadIconAdapter adapter = scrollCallback.adapter;
                adapter.userScrolling = scrollStatus;
                // The preloader is posted only when scrolling has ended, which means an IDLE
                // state, and only if the adapter has a callback.
                if ((adapter.callback != null) && (!scrollStatus)) {   // 延迟结束刷新
                    adapter.handler.postDelayed(new HeadIconPreloader(scrollCallback), 500);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView == null) {
                return;
            }
            final LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (llm == null) {
                return;
            }
            final int firstVisiblePos = llm.findFirstVisibleItemPosition();
            final int lastVisiblePos = llm.findLastVisibleItemPosition();
            if (customScrollListener != null) {
                HeadIconAdapter adapter = ((HeadIconScrollCallback) customScrollListener).adapter;
                adapter.firstVisiblePosition = firstVisiblePos;
                adapter.lastVisiblePosition = lastVisiblePos;
                // Until the user has dragged, any scroll that leaves an item other than position 0
                // first on screen is undone, so the row stays at its start.
                if (!adapter.dragged && firstVisiblePos != 0)
                    adapter.recyclerView.scrollToPosition(0);
            }
        }
    };

    public interface CustomScrollListener {
    }

    /**
     * Must repeat the two-argument constructor's setup; without addOnScrollListener, the adapter
     * would get no scroll state.
     */
    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemAnimator(null);  // 关闭条目动画
        scrolling = false;
        addOnScrollListener(scrollListener);
    }
}
