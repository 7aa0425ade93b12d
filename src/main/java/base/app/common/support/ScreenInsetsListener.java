package base.app.common.support;

import android.view.View;
import android.view.WindowInsets;

import lib.core.base.display.StatusBarUtils;

/**
 * Learns the status bar height from the window insets when it could not be computed up front:
 * the first positive top inset is kept in StatusBarUtils.statusBarHeight. The insets are then
 * applied as the view would apply them without this listener.
 */
public class ScreenInsetsListener implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        int top = insets.getSystemWindowInsetTop();
        if (top > 0 && StatusBarUtils.statusBarHeight <= 0) {
            StatusBarUtils.statusBarHeight = top;
        }
        return view.onApplyWindowInsets(insets);
    }
}
