/*
 * Shared singleton click listener whose click does nothing; reach it through INSTANCE.
 */
package app.gift.panel;

import android.view.View;

public final class DummyClickListener implements View.OnClickListener {
    public static final DummyClickListener INSTANCE = new DummyClickListener();

    @Override
    public void onClick(View v) {
        // Intentionally no-op.
    }
}
