/*
 * Result callback that ignores every result. PortraitClickListener passes it to the change-head
 * dialog, so that dialog's results get no reaction here.
 */
package app.personal.relation;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import feed.ResultCallback;

/**
 * No-op result callback for the change-head dialog
 */
public class EmptyPhotoCallback implements ResultCallback {

    public EmptyPhotoCallback(final PortraitHeadDialogFra fragment) {
    }

    @Override
    public void onResult(int resultCode, Object resultMsg) {

    }
}
