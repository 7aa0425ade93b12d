/*
 * Implements the animator update callback with an empty body, so attaching it changes nothing on
 * any frame.
 */
package app.view.anim;

import android.animation.ValueAnimator;

/**
 * 애니메이션 타이머 업데이트 리스너
 */
public class PlaceholderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
