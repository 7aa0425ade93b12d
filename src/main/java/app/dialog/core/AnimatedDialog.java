/*
 * Extends BaseDialog into a dialog tied to one screen edge that can be dismissed by swiping. The
 * constructor's direction is kept in a SwipeDismissHandler. On the first show, that direction sets
 * the gravity, the window animation and which axis fills the parent. The handler also receives
 * touches on the content view. The gravity and animation setters are disabled, so the values
 * derived from the direction stand.
 */
package app.dialog.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.util2.AppUtils;

import com.app.dialog.R;

public class AnimatedDialog extends BaseDialog {

    /**
     * Holds the edge direction and the swipe state. onWindowCreated installs it as the content
     * view's touch listener, and dispatchTouchEvent reads its fields when a gesture ends.
     */
    public SwipeDismissHandler animState;

    public AnimatedDialog(@NonNull Context context, int mode, String id, String tag, int priority, int direction) {
        super(context, mode, id, tag, priority);
        this.animState = new SwipeDismissHandler(this, direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        SwipeDismissHandler swipe = animState;
        // settleOrDismiss is called only when every earlier check passes: an up or cancel, an
        // active touch, a drag, and a stopped scroller. If it returns true the event is consumed,
        // and BaseDialog's outside-touch cancel never sees it.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && swipe.touchActive && swipe.dragging && swipe.scroller.isFinished() && swipe.settleOrDismiss()) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onWindowCreated(Bundle state) {
        if (createListener != null) {
            createListener.onViewCreated(this, window.getView());
        }
        // direction: 1 top, 2 bottom, 4 left, 8 right
        int i = animState.direction;
        if (AppUtils.hasLowFlags(i)) {
            window.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            window.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // These are set on the fields directly because both setters are no-ops here, and
        // showInternal copies the fields into the layout params right after this call. An unknown
        // direction gives 0, which leaves the window's animations unchanged, and centre gravity.
        windowAnimations = (i == 1) ?
                R.style.top_dialog_anim : ((i == 2) ?
                R.style.bottom_dialog_anim : ((i == 4) ?
                R.style.left_dialog_anim : ((i == 8) ?
                R.style.right_dialog_anim : 0)));
        gravity = (i == 1) ? Gravity.TOP : ((i == 2) ?
                Gravity.BOTTOM : ((i == 4) ? Gravity.LEFT : ((i ==
                8) ? Gravity.RIGHT : Gravity.CENTER)));
        window.getContentView().setOnTouchListener(animState);
    }

    @Override
    @Deprecated
    public final void setGravity(int gravity) {
    }

    @Override
    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View rootView = window.getContentView();
            if (rootView != null) {
                rootView.scrollTo(0, 0);
            }
        } else {
            // This is posted to the same main-looper handler that super.show posts showInternal
            // to, so the scroll reset runs first.
            handler.post(
                    new ScrollToTopTask(this)
            );
        }
        super.show();
    }

    @Override
    @Deprecated
    public void setWindowAnimations(int animations) {
    }
}
