/*
 * Does the same forwarding as LiveEventPoster: when the owning dialog has a listener, the code
 * goes to a PortraitUploadResultTask posted through ThreadUtils.
 */
package app.startup2;

import app.personal.relation.PortraitHeadHolder;
import app.personal.relation.PortraitUploadResultTask;

import feed.ResultCallback;
import app.thread.ThreadUtils;

public class LiveEventPosterAlt
        implements ResultCallback {
    public final PhotoPickerDialog owner;

    public LiveEventPosterAlt(PhotoPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object result) {
        PhotoPickerDialog.UploadResultListener listener = this.owner.listener;
        if (listener != null) {
            // The listener must be a PortraitHeadHolder, otherwise this cast throws
            // ClassCastException.
            PortraitHeadHolder holder = (PortraitHeadHolder) listener;
            ThreadUtils.post(new PortraitUploadResultTask(holder, code));
        }
    }
}
