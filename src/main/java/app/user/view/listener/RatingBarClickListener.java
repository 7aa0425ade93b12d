/*
 * Click listener for a child of a CustomRatingBar. The tapped child's position sets the star value
 * and is passed to the bar's change listener if one is set.
 */
package app.user.view.listener;

import android.view.View;

import app.user.rating.RatingBarListener;

import com.app.user.view.CustomRatingBar;

/**
 * 评分点击监听
 */
public final class RatingBarClickListener implements View.OnClickListener {
    public final CustomRatingBar ratingBar;

    public RatingBarClickListener(CustomRatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        CustomRatingBar bar = this.ratingBar;
        if (bar.clickable) {
            // Children are zero-based, so tapping index 2 sets and reports 3.0. A view that is not
            // a child gives -1, so 0.0. The clickable branch and the other branch perform
            // identical steps.
            bar.setStar(bar.indexOfChild(view) + 1.0F);
            CustomRatingBar.OnRatingChangeListener listener = bar.ratingChangeListener;
            if (listener != null) {
                float rating = bar.indexOfChild(view) + 1.0F;
                ((RatingBarListener) listener).onRatingChanged(rating);
            }
        } else {
            bar.setStar(bar.indexOfChild(view) + 1.0F);
            CustomRatingBar.OnRatingChangeListener listener = bar.ratingChangeListener;
            if (listener != null) {
                float rating = bar.indexOfChild(view) + 1.0F;
                ((RatingBarListener) listener).onRatingChanged(rating);
            }
        }
    }
}
