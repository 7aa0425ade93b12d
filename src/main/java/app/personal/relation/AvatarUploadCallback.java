/*
 * Receives the portrait group list from a request. Only on result code 1 does it hand the data to
 * an AvatarListUpdateTask on the main thread; other codes are dropped with no UI change.
 */
package app.personal.relation;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import feed.ResultCallback;
import app.thread.ThreadUtils;

/**
 * Callback for the portrait group list
 */
public class AvatarUploadCallback implements ResultCallback {
    public final PortraitHeadDialogFra fragment;

    public AvatarUploadCallback(final PortraitHeadDialogFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, Object resultMsg) {
        if (resultCode == 1) {
            final AvatarUploadCallback owner = this;
            final Object data = resultMsg;
            // The result is passed on untyped, and the task does the List cast.
            ThreadUtils.runOnMain(new AvatarListUpdateTask(owner, data));
        }
    }
}
