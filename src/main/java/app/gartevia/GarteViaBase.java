/*
 * Abstract room fragment whose subclasses report whether their dialog is showing and can dismiss
 * it.
 */
package app.gartevia;

import app.room.view.RoomBaseFragment;

public abstract class GarteViaBase extends RoomBaseFragment {
    public abstract void dismissDialog();

    public abstract boolean isDialogShowing();
}
