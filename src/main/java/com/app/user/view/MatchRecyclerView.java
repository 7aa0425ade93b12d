package com.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviria.recordlib.service.util.LogHelper;

import app.feedback.ping.DeviceUtils;

/**
 * RecyclerView that, only when DeviceUtils.isMatchProduct() is true, follows every layout request
 * with an extra forced measure and layout at its current size.
 */
public class MatchRecyclerView extends RecyclerView {

    public MatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (DeviceUtils.isMatchProduct()) {
            // Posted rather than run inline, so the forced pass happens later on the UI thread,
            // outside the requestLayout call.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup root = MatchRecyclerView.this;
                    LogHelper.d("MatchRecyclerView", "reLayout getWidth = " + root.getWidth() + ", getHeight = " + root.getHeight());
                    // Force a full measure and layout pass with the current size
                    if (root.getWidth() > 0 && root.getHeight() > 0) {
                        // Skipped while either side is zero, as before the first layout; EXACTLY
                        // specs keep the size unchanged.
                        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                        // Bounds stay at the view's own position, e.g. left 10,
                        // width 100 gives 10 to 110.
                        root.layout(root.getLeft(), root.getTop(),
                                root.getWidth() + root.getLeft(),
                                root.getHeight() + root.getTop());
                    }
                }
            });
        }
    }
}
