/*
 * Runs uploadImage on a background thread, taking the Uri, file path and caller callback from the
 * UploadUrlCallback and both URLs from the server result.
 */
package com.app.search.db;

import app.user.upload.UploadUrlRequest.UploadUrlResult;

public class UploadRunnable implements Runnable {
    public final UploadUrlCallback callback;
    public final UploadUrlResult result;

    public UploadRunnable(UploadUrlCallback callback, UploadUrlResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        RecordManager.uploadImage(callback.task.imageUri, callback.imagePath, result.putUrl, result.cdnUrl, callback.task.callback);
    }
}
