/*
 * Utility class with a static attachListener(ViewActionListener, View) entry point.
 */
package app.ui.view;

import android.view.View;

public final class ViewHelper {

    public static void attachListener(final ViewActionListener listener, final View view) {
    }

}
