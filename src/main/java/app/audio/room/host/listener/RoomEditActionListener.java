/*
 * Editor action listener for the room content dialog. On Done or Enter it hides the host
 * fragment's soft keyboard and consumes the action.
 */
package app.audio.room.host.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;

import app.room.home.HostFragmentContentListener;

public class RoomEditActionListener implements TextView.OnEditorActionListener {

    public final RoomContentModifyDialog dialog;

    public RoomEditActionListener(RoomContentModifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A non-null KeyEvent is required, so a Done action delivered with a null event falls
        // through and returns false.
        if (event != null && (actionId == EditorInfo.IME_ACTION_DONE || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //回车key
            if (dialog.host != null) {
                ((HostFragmentContentListener) dialog.host).fragment.hideSoftInput();
            }
            // Returns true even when dialog.host is null, so the key is consumed without hiding
            // anything.
            return true;
        }
        return false;
    }
}
