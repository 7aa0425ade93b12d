/*
 * Clears the layout's popupWindow field when the popup is dismissed, so the layout no longer holds
 * a window that has already closed.
 */
package app.match.callback;

import android.widget.PopupWindow;

import com.app.audio.match.view.MatchMessageWallLayout;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final MatchMessageWallLayout layout;

    public PopupDismissListener(MatchMessageWallLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.popupWindow = null;
    }
}
