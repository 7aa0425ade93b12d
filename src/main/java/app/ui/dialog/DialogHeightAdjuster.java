/*
 * Layout listener that keeps a dialog's scroll container as tall as its content but no taller than
 * a cap derived from screen height. On each global layout pass it measures the first child, clamps
 * that height and writes it into the scroll view's layout params.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.app.security.util.MyAlertController;

import app.core.base.util.DensityUtil;

public class DialogHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyAlertController controller;

    public DialogHeightAdjuster(MyAlertController controller_) {
        controller = controller_;
    }

    // Caps the scroll container's height at 60% of the screen minus 140dp.
    @Override public void onGlobalLayout() {
        // Only the first child is measured; with no child, the listener does nothing.
        View contentView = controller.scrollView.getChildAt(0);
        if (contentView != null) {
            int dialogHeight = contentView.getHeight();
            // Example: on a 2000px screen where dipToPx(140) returns 420, the limit is 2000 * 0.6
            // - 420 = 780, so 1000px content gets 780px and 500px content keeps 500px.
            int limit = (int) (DensityUtil.getScreenHeight()* 0.6f  - DensityUtil.dipToPx(140.0F));
            if (dialogHeight > limit) dialogHeight = limit;
            View scroll = controller.scrollView;
            ViewGroup.LayoutParams scrollParams = scroll.getLayoutParams();
            if (scrollParams != null) {
                // Reapplied only on a change: each reapply asks for another layout pass.
                if (scrollParams.height != dialogHeight) {
                    scrollParams.height = dialogHeight;
                    scroll.setLayoutParams(scrollParams);
                }
            }
        }
    }
}
