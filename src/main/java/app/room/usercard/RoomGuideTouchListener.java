/*
 * Touch listener that dismisses the guide dialog on any touch and returns false, so the touched
 * view still handles the event itself.
 */
package app.room.usercard;

import android.view.MotionEvent;
import android.view.View;

import com.app.audio.room.dialog.RoomChangeGuideDialog;

public class RoomGuideTouchListener implements View.OnTouchListener {

    public final RoomChangeGuideDialog dialog;

    public RoomGuideTouchListener(final RoomChangeGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        this.dialog.dismiss();
        return false;
    }
}
