package com.app.letter.view.gallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the picture browser. animateExit shrinks and fades the pictures, then closes the
 * browser activity; back presses and taps on a picture both leave through it.
 */
public class LetterGestureView extends RelativeLayout {

    /** Told of gesture events on the browser. */
    public interface GestureListener {
    }

    /** Told of swipes on the browser. */
    public interface GestureCallback {
    }

    private static final long EXIT_DURATION = 200L;

    public GestureListener gestureListener;
    public GestureCallback swipeListener;
    private boolean exiting;

    public LetterGestureView(Context context) {
        super(context);
    }

    public LetterGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnSwipeListener(GestureCallback listener) {
        this.swipeListener = listener;
    }

    /**
     * Scales from the given scale towards nothing while fading out, then finishes the activity
     * the view is in, without a window animation. A second call while exiting is ignored.
     */
    public void animateExit(float fromScaleX, float fromScaleY) {
        if (exiting) {
            return;
        }
        exiting = true;
        setScaleX(fromScaleX);
        setScaleY(fromScaleY);
        animate().scaleX(0.5f).scaleY(0.5f).alpha(0f).setDuration(EXIT_DURATION)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    }
                }
            }).start();
    }
}
