/*
 * When the soft keyboard appears, makes the detail activity's comment field enabled, focusable in
 * touch mode and focused, so typing goes there; hiding the keyboard changes nothing.
 */
package app.live.moments.listener;

import app.view.anim.KeyboardVisibilityListener;

import com.app.moments.activity.MomentDetaileActivity;

public class MomentFocusListener implements KeyboardVisibilityListener.KeyboardVisibilityCallback {
    public final MomentDetaileActivity activity;

    public MomentFocusListener(MomentDetaileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        this.activity.commentEdit.setEnabled(true);
        this.activity.commentEdit.setFocusable(true);
        this.activity.commentEdit.setFocusableInTouchMode(true);
        this.activity.commentEdit.requestFocus();
    }

    @Override
    public void onKeyboardHidden(int paramInt) {
    }
}
