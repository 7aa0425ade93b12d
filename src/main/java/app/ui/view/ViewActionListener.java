/*
 * Callback pair for a view's primary and secondary click actions.
 */
package app.ui.view;

import android.view.View;

public interface ViewActionListener {
    void onPrimaryClick(View view);

    void onSecondaryClick(View view);
}
