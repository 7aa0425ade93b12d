package com.app.moments.recyadapter;

import android.view.View;

/**
 * Click on a row of a DynamicRecyclerAdapter, with the row's position.
 */
public interface NoticeClickListener {
    void onItemClick(View view, int position);
}
