/*
 * ViewPager2 page transformer that squashes pages vertically and fades them as they leave the
 * centre. Scale runs from 1 at position 0 down to 0.75 at ±1, and alpha runs from 1 down to 0.5;
 * pages beyond ±1 stay at those minimums. Width is never changed.
 */
package com.app.auth;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {


    @SuppressLint("NewApi")
    @TargetApi(11)
    @Override
    public void transformPage(View view, float position) {

        if (position < -1) { // [-Infinity,-1)
            view.setScaleY(0.75f);
            view.setAlpha(0.5F);
        } else if (position == 0) { // [0]
            view.setScaleY(1);
            view.setAlpha(1);
        } else if (position <= 1) { // [-1,0) (0,1]
            // Linear blend on the distance from centre: position 0.4 gives scaleY 0.75 + 0.6 ×
            // 0.25 = 0.9 and alpha 0.5 + 0.6 × 0.5 = 0.8.
            float scaleY = 0.75f +

                    (1 - Math.abs(position)) * 0.25f;
            float alpha = 0.5F + (1 - Math.abs(position)) * 0.5F;
            view.setScaleY(scaleY);
            view.setAlpha(alpha);


        } else { // (1,+Infinity)
            // Past +1 the page keeps the same floor values as the branch for positions below -1,
            // so scale and alpha do not jump at the edges.
            view.setScaleY(0.75f);
            view.setAlpha(0.5F);
        }
    }
}
