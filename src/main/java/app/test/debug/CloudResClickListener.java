/*
 * Starts a LogUploadManager upload on each click; the stateless shared INSTANCE can serve any
 * number of views.
 */
package app.test.debug;

import android.view.View;

import app.logupload.LogUploadManager;

public final class CloudResClickListener implements View.OnClickListener {
    public static final CloudResClickListener INSTANCE = new CloudResClickListener();

    @Override
    public final void onClick(View view) {
        LogUploadManager.INSTANCE.upload();
    }
}
