package com.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralviria.recordlib.service.util.LogHelper;

import app.feedback.ping.DeviceUtils;

/**
 * Same forced re-layout as MatchRecyclerView, applied only when DeviceUtils.isMatchProduct() is
 * true.
 */
public class MatchSwipeRefreshLayout extends SwipeRefreshLayout {

    public MatchSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (DeviceUtils.isMatchProduct()) {
            // Posted so the measure and layout run on a later UI-thread turn, not inside
            // requestLayout.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup root = MatchSwipeRefreshLayout.this;
                    LogHelper.d("MatchSwipeRefreshLayout", "reLayout getWidth = " + root.getWidth() + ", getHeight = " + root.getHeight());
                    // Force a full measure and layout pass with the current size
                    if (root.getWidth() > 0 && root.getHeight() > 0) {
                        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                        // Zero width or height skips the pass; the new bounds stay at
                        // getLeft/getTop, keeping the current size.
                        root.layout(root.getLeft(), root.getTop(),
                                root.getWidth() + root.getLeft(),
                                root.getHeight() + root.getTop());
                    }
                }
            });
        }
    }
}
