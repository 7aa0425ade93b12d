package app.beam.invite.listener;

import com.app.audio.room.max.presenter.beam.invite.RoomBeamInviteAdapter;
import com.app.audio.room.max.presenter.beam.invite.RoomBeamInviteDialog;

/**
 * Adapter item listener that holds its invite dialog. This class declares nothing besides that
 * field and its constructor.
 */
public class RoomInviteAdapterListener implements RoomBeamInviteAdapter.ItemListener {
    public final RoomBeamInviteDialog dialog;

    public RoomInviteAdapterListener(RoomBeamInviteDialog dialog) {
        this.dialog = dialog;
    }
}
