package app.gift.panel;

import android.view.View;

/**
 * Shared singleton click listener whose onClick does nothing; reach it through INSTANCE.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public void onClick(View v) {
        // Intentionally no-op.
    }
}
