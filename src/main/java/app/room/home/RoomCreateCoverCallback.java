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
    public void accept(Object dataType1, Object dataType2) {
        // o is the success flag and o2 the returned cover string.
        Boolean isSuccess = (Boolean) dataType1;
        String coveUrl = (String) dataType2;
        // A failed upload changes nothing on the form.
        if (isSuccess) {
            BaseRoomFragment baseFragment = this.fragment;
            baseFragment.roomTitle = coveUrl;
            baseFragment.refreshConfirmButton();
            // Without a bitmap the placeholder stays visible, and only the stored string and
            // button state change.
            if (this.bitmap != null) {
                this.fragment.coverPlaceholder.setVisibility(View.GONE);
                this.fragment.coverImageView.setImageBitmap(this.bitmap);
            }
        }
    }
}
