/*
 * Handles a cover upload on the create screen: on success it records the returned string on the
 * fragment, refreshes the confirm button and shows the chosen bitmap.
 */
package app.room.home;

import android.graphics.Bitmap;
import android.view.View;

import com.app.audio.room.home.BaseRoomFragment;
import com.app.audio.room.home.CreateRoomFragment;
import com.google.android.gms.common.util.BiConsumer;

public class RoomCreateCoverCallback
        implements BiConsumer {

    public final CreateRoomFragment fragment;
    public final Bitmap bitmap;

    public RoomCreateCoverCallback(CreateRoomFragment createRoomFragment, Bitmap bitmap) {
        this.fragment = createRoomFragment;
        this.bitmap = bitmap;
    }

    @Override
    public void accept(Object successFlag, Object result) {
        // The arguments are the success flag and the returned cover string.
        Boolean isSuccess = (Boolean) successFlag;
        String coveUrl = (String) result;
        // A failed upload changes nothing.
        if (isSuccess) {
            BaseRoomFragment baseFragment = this.fragment;
            baseFragment.roomTitle = coveUrl;
            baseFragment.refreshConfirmButton();
            // Without a bitmap the placeholder stays visible, and only the stored string and the
            // button state change.
            if (this.bitmap != null) {
                this.fragment.coverPlaceholder.setVisibility(View.GONE);
                this.fragment.coverImageView.setImageBitmap(this.bitmap);
            }
        }
    }
}
