/*
 * Empty RoomBaseFragment subclass that LuckeySpinPresenter extends to become a room fragment.
 */
package app.room.bottombutton.luckeyspin;

import app.room.view.RoomBaseFragment;

public class LuckeySpinBaseDialog extends RoomBaseFragment {
}
