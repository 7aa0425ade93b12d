/*
 * Takes a cover upload result and, on success, shows the local bitmap and sends a room update that
 * carries the returned cover string. The update's outcome goes to RoomNameUpdateCallback, which
 * stores that same string as the room's coverUrl and shows a success or failure toast.
 */
package app.room.home;

import android.graphics.Bitmap;

import app.room.request.UpdateRoomRequest;

import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.google.android.gms.common.util.BiConsumer;

import java.util.Objects;

/**
 * Handles a cover upload result: a success flag and the returned string.
 */
public final class RoomCoverUpdateCallback implements BiConsumer {
    public final RoomEditForHostFragment fragment;
    public final Bitmap bitmap;

    @Override
    public final void accept(final Object successFlag, final Object result) {
        final RoomEditForHostFragment fragment = this.fragment;
        final Bitmap bitmap = this.bitmap;
        final Boolean success = (Boolean)successFlag;
        final String coverUrl = (String)result;
        Objects.requireNonNull(fragment);
        // A failed upload or a null bitmap does nothing, with no image change, no update request
        // and no toast.
        if (success) {
            if (bitmap != null) {
                fragment.roomCoverImageView.setImageBitmap(bitmap);
                final UpdateRoomRequest.UpdateRoomBuilder updateRoomBuilder = new UpdateRoomRequest.UpdateRoomBuilder();
                // roomCover is the only parameter put in this request.
                updateRoomBuilder.params.put("roomCover", coverUrl);
                fragment.updateRoomInfo(updateRoomBuilder, new RoomNameUpdateCallback(fragment, coverUrl), RoomInfoUpdateReason.RoomCover);
            }
        }
    }

    public RoomCoverUpdateCallback(final RoomEditForHostFragment fragment, final Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
