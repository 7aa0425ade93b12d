package app.room.home;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.audio.room.home.BaseRoomFragment;

public class RoomEditorActionListener implements TextView.OnEditorActionListener {

    public final BaseRoomFragment fragment;

    public RoomEditorActionListener(final BaseRoomFragment base) {
        this.fragment = base;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        // Actions that come with a KeyEvent are handled, and so is the Done action without one.
        if (keyEvent != null || n == 6) {
            // 6 is IME_ACTION_DONE and 66 is KEYCODE_ENTER; either one closes the keyboard.
            if (n == 6 || keyEvent.getKeyCode() == 66) {
                this.fragment.hideSoftInput();
                return true;
            }
        }
        return false;
    }
}
