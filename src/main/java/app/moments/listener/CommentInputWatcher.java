/*
 * Tracks keyboard visibility in the fragment's inputBlocked flag, which CommentTouchListener reads
 * to decide whether a touch should hide the input.
 */
package app.moments.listener;

import android.text.TextUtils;

import com.app.moments.fragment.CommentFragment;
import app.view.anim.KeyboardVisibilityListener;

public class CommentInputWatcher implements KeyboardVisibilityListener.KeyboardVisibilityCallback {
    public final CommentFragment fragment;

    public CommentInputWatcher(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden(int height) {
        fragment.inputBlocked = false;
        // When the keyboard closes with only whitespace typed, the input is reset.
        if (TextUtils.isEmpty(fragment.commentEdit.getText().toString().trim()))
            fragment.resetInput();
    }

    @Override
    public void onKeyboardShown(int height) {
        fragment.inputBlocked = true;
    }
}
