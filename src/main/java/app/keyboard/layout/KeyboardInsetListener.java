/*
 * Copies the window's top system inset into a LayoutKeyboardManager's topInset, which that manager
 * adds to the content height while the keyboard is up.
 */
package app.keyboard.layout;

import android.view.View;
import android.view.WindowInsets;

public class KeyboardInsetListener implements View.OnApplyWindowInsetsListener {
    public final LayoutKeyboardManager keyboardManager;

    public KeyboardInsetListener(LayoutKeyboardManager manager) {
        this.keyboardManager = manager;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        keyboardManager.topInset = insets.getSystemWindowInsetTop();
        // Returns the insets unchanged, so nothing is consumed here.
        return insets;
    }
}
