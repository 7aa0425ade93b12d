/*
 * Abstract room fragment base for host-side code, adding nothing to RoomBaseFragment.
 */
package app.audio.room.host.listener;

import app.room.view.RoomBaseFragment;

public abstract class RoomHostBase extends RoomBaseFragment {
}
