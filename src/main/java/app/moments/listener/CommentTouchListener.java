/*
 * Lets a touch on the comment view close the keyboard first: while inputBlocked is set, the input
 * is hidden and the touch consumed; otherwise the touch passes through.
 */
package app.moments.listener;

import android.view.MotionEvent;
import android.view.View;

import com.app.moments.fragment.CommentFragment;

public class CommentTouchListener implements View.OnTouchListener {
    public final CommentFragment fragment;

    public CommentTouchListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.inputBlocked) {
            fragment.hideInput();
            return true;
        }
        return false;
    }
}
