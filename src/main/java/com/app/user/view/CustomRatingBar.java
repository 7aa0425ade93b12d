package com.app.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.livesdk.R;

import app.user.view.listener.RatingBarClickListener;

/**
 * Row of five stars; tapping a star sets the rating to its position (1 to 5) and tells the
 * listener.
 */
public class CustomRatingBar extends LinearLayout {
    public static final int STAR_COUNT = 5;

    public boolean clickable = true;
    public float star;
    public OnRatingChangeListener ratingChangeListener;

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            starView.setOnClickListener(new RatingBarClickListener(this));
            addView(starView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setStar(0f);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        ratingChangeListener = listener;
    }

    /**
     * Fills the first (int) rating stars and empties the rest.
     */
    public void setStar(float rating) {
        star = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView starView = (ImageView) getChildAt(i);
            starView.setImageResource(i < (int) rating ? R.drawable.rating_star_fill : R.drawable.rating_star_empty);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
