/*
 * Click handler that passes a fixed row position to the owning ImageRecycleAdapter's listener.
 */
package com.app.letter.Gallery.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener{
    private final ImageRecycleAdapter adapter;
    private final int position;
    public PositionClickListener(ImageRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so one set after binding still receives the call.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
