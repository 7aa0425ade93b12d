package app.room.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.audio.room.home.BaseRoomFragment;

public class RoomEditorActionListener implements TextView.OnEditorActionListener {

    public final BaseRoomFragment fragment;

    public RoomEditorActionListener(final BaseRoomFragment base) {
        this.fragment = base;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        // Actions that come with a KeyEvent are handled, and so is the Done action without one.
        if (keyEvent != null || actionId == EditorInfo.IME_ACTION_DONE) {
            // Done or Enter closes the keyboard.
            if (actionId == EditorInfo.IME_ACTION_DONE || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                this.fragment.hideSoftInput();
                return true;
            }
        }
        return false;
    }
}
