/*
 * Changes a BaseDialog window's width and height in place on its layout params, refreshing the
 * window only when a value differs.
 */
package app.dialog.core;

import android.view.WindowManager;

public class WindowSizer implements DialogMarker {

    public BaseDialog dialog;

    public WindowSizer(BaseDialog child) {
        this.dialog = child;
    }

    public void resize(int width, int height) {
        BaseDialog dialog = this.dialog;
        if (dialog != null) {
            boolean refresh = false;
            WindowManager.LayoutParams params = dialog.window.layoutParams;
            if (params.width != width) {
                params.width = width;
                refresh = true;
            }
            if (params.height != height) {
                params.height = height;
                refresh = true;
            }
            // Resizing 300x200 to 300x200 leaves refresh false, so refreshWindow is not called.
            if (refresh) {
                dialog.refreshWindow();
            }
        }
    }
}
