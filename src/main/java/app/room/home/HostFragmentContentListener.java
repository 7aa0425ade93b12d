/*
 * A ModifyHost subclass that only keeps a reference to the host edit fragment; it overrides
 * nothing, so all its behaviour is inherited.
 */
package app.room.home;

import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;

public class HostFragmentContentListener extends RoomContentModifyDialog.ModifyHost {

    public final RoomEditForHostFragment fragment;

    public HostFragmentContentListener(RoomEditForHostFragment fragment) {
        this.fragment = fragment;
    }
}
