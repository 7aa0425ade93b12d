/*
 * Scales each ViewPager2 page by its distance from the centre. The scale is max(0.8, 1 −
 * |position|), so the centred page is full size and neighbours shrink to the 0.8 minimum. Only
 * scale is changed.
 */
package com.app.certificate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    /**
     * position 的四个区间：
     * [-Infinity,-1)
     * [-1,0)
     * [0,1)
     * [1,+Infinity]
     */
    private static final float MIN_SCALE = 0.8f;
    @Override
    public void transformPage(@NonNull View view, float position) {
        // 缩放比例，最小为 MIN_SCALE
        float scajeFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float deg = Math.abs(position);

        // Pages beyond the left neighbour are scaled to the minimum.
        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position < 0) {
            // 上一个

            view.setScaleX(scajeFactor);
            view.setScaleY(scajeFactor);

        } else if (position >= 0 && position < 1) {
            // 当前
            view.setScaleX(scajeFactor);
            view.setScaleY(scajeFactor);

        } else if (position >= 1) {
            // 下一个

            view.setScaleX(scajeFactor);
            view.setScaleY(scajeFactor);

        }
    }
}
