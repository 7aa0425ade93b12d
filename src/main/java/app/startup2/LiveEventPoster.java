/*
 * Passes an upload status code to the owning PhotoPickerDialog's listener by posting a
 * PortraitUploadResultTask through ThreadUtils; nothing happens when no listener is set.
 */
package app.startup2;

import app.personal.relation.PortraitHeadHolder;
import app.personal.relation.PortraitUploadResultTask;

import feed.ResultCallback;
import app.thread.ThreadUtils;

public class LiveEventPoster
        implements ResultCallback {
    public final PhotoPickerDialog owner;

    public LiveEventPoster(PhotoPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int statusCode, Object body) {
        PhotoPickerDialog.UploadResultListener listener = this.owner.listener;
        if (listener != null) {
            // The cast assumes the listener is a PortraitHeadHolder; any other type throws
            // ClassCastException.
            PortraitHeadHolder holder = (PortraitHeadHolder) listener;
            ThreadUtils.post(new PortraitUploadResultTask(holder, statusCode));
        }
    }
}
