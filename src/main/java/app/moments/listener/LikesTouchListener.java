/*
 * Hides the keyboard on any touch of the likes view and returns false, so the touch still reaches
 * the view's normal handling.
 */
package app.moments.listener;

import android.view.MotionEvent;
import android.view.View;

import com.app.moments.fragment.LikesFragment;

public class LikesTouchListener implements View.OnTouchListener {
    public final LikesFragment fragment;

    public LikesTouchListener(LikesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        return false;
    }
}
