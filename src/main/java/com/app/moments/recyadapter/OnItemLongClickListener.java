package com.app.moments.recyadapter;

import android.view.View;

/**
 * Long press on a row of a DynamicRecyclerAdapter, with the row's position.
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
