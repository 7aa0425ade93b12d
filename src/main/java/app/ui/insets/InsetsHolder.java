/*
 * A shared, mutable slot for the last stored window insets; it is null when none apply.
 */
package app.ui.insets;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

public class InsetsHolder {
    @Nullable
    public WindowInsetsCompat insets;
}
