/*
 * Wraps a RecyclerView with item animations turned off and keeps a map from adapter positions to
 * SortKey values, which other code fills through getCurrentShowMap. Both constructors install a
 * scroll listener that watches the scroll state. Each time scrolling comes to rest, the listener
 * walks the map and then empties it, so the map holds only entries added since the last idle
 * state.
 */
package com.app.user;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.a.e0.h.sort.SortKey;

import java.util.HashMap;
import java.util.Map;

public class FeedRecyclerView extends RecyclerView {

    public FeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Setting a null animator makes adapter changes redraw items in place, without the default
        // change, add or remove animations.
        setItemAnimator(null);
        addOnScrollListener(scrollListener);
    }

    public FeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(null);
        addOnScrollListener(scrollListener);
    }

    public void setType(String type) {

    }

    /**
     * Keyed by adapter position. getCurrentShowMap returns this same instance, not a copy.
     */
    public HashMap<Integer, SortKey> currentShowMap = new HashMap<>();


    public static final int STATE_IDLE = RecyclerView.SCROLL_STATE_IDLE;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int currentState) {
            super.onScrollStateChanged(recyclerView, currentState);
            // Assumes a LinearLayoutManager is attached; any other layout manager fails this cast.
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            switch (currentState) {
                case STATE_IDLE:
                    for (Map.Entry<Integer, SortKey> map : currentShowMap.entrySet()) {
                        mLinearLayoutManager.findViewByPosition(map.getKey());
                    }
                    currentShowMap.clear();
                    break;
                case SCROLL_STATE_DRAGGING:
                    break;
                case SCROLL_STATE_SETTLING:
                    break;

            }
        }
    };


    public HashMap<Integer, SortKey> getCurrentShowMap() {
        return currentShowMap;
    }
}
