package app.room.home;

import android.graphics.Bitmap;

import app.room.request.UpdateRoomRequest;

import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.google.android.gms.common.util.BiConsumer;

import java.util.Objects;

/**
 * Handles a cover upload result: o is the success flag and o2 the returned string.
 */
public final class RoomCoverUpdateCallback implements BiConsumer {
    public final RoomEditForHostFragment fragment;
    public final Bitmap bitmap;

    @Override
    public final void accept(final Object o, final Object o2) {
        final RoomEditForHostFragment fragment = this.fragment;
        final Bitmap bitmap = this.bitmap;
        final Boolean success = (Boolean)o;
        final String s = (String)o2;
        Objects.requireNonNull(fragment);
        if (success) {
            // A null bitmap skips both the preview and the room update, even after a successful
            // upload.
            if (bitmap != null) {
                fragment.roomCoverImageView.setImageBitmap(bitmap);
                final UpdateRoomRequest.UpdateRoomBuilder updateRoomBuilder = new UpdateRoomRequest.UpdateRoomBuilder();
                // The returned string is sent as "roomCover"; the follow-up callback saves it
                // locally once the update succeeds.
                updateRoomBuilder.params.put("roomCover", s);
                fragment.updateRoomInfo(updateRoomBuilder, new RoomNameUpdateCallback(fragment, s), RoomInfoUpdateReason.RoomCover);
            }
        }
    }

    public RoomCoverUpdateCallback(final RoomEditForHostFragment fragment, final Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }
}
