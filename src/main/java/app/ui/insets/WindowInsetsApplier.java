/*
 * Stores a view's window insets in a shared holder and requests a layout pass only when the stored
 * value changes.
 */
package app.ui.insets;

import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsApplier implements OnApplyWindowInsetsListener {

    public final InsetsHolder holder;
    public final View view;

    public WindowInsetsApplier(InsetsHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Insets are kept only if the view fits system windows; otherwise null is stored, which
        // clears any earlier insets.
        WindowInsetsCompat applied = ViewCompat.getFitsSystemWindows(view) ? insets : null;
        // Checking for a change first avoids extra layout passes when the same insets arrive
        // again.
        if (!ObjectsCompat.equals(holder.insets, applied)) {
            holder.insets = applied;
            view.requestLayout();
        }
        // The incoming insets are returned unchanged, whatever was stored.
        return insets;
    }
}
