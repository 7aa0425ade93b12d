/*
 * Receives the reply to the upload URL request and decides whether the upload goes ahead. With a
 * success result carrying both a PUT URL and a CDN URL, it queues an UploadRunnable on the
 * background executor. Otherwise it reports code 6 for empty URLs or code 5 for a failed request,
 * and deletes the temporary file, so the file is cleaned up before this method returns.
 */
package com.app.search.db;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;

import feed.ResultCallback;
import app.toast.BackgroundExecutor;
import app.user.upload.UploadUrlRequest.UploadUrlResult;

public class UploadUrlCallback implements ResultCallback {
    public final ImageUploadTask task;
    public final String imagePath;

    public UploadUrlCallback(ImageUploadTask task, String path) {
        this.task = task;
        this.imagePath = path;
    }

    @Override
    public void onResult(int result, Object objParam) {
        // Both checks are needed: result 1 alone does not prove objParam is an UploadUrlResult.
        if (result == 1 && objParam instanceof UploadUrlResult) {
            UploadUrlResult urlResult = (UploadUrlResult) objParam;
            if (TextUtils.isEmpty(urlResult.putUrl) || TextUtils.isEmpty(urlResult.cdnUrl)) {
                if (null != task.callback) {
                    task.callback.onUploadProgress(6, task.imageUri, "request upload url success but url empty");
                }
                RecordManager.deleteFileQuietly(imagePath);
                LogHelper.d("LiveReportUtil", "onResult: request upload url success but url empty");
                return;
            }

            // The upload is moved off this callback's thread because uploadImage blocks until the
            // server responds.
            Runnable uploadTask = new UploadRunnable(UploadUrlCallback.this, urlResult);
            BackgroundExecutor.execute(uploadTask);
        } else {
            if (null != task.callback) {
                task.callback.onUploadProgress(5, task.imageUri, "request upload url failed result = " + result + ", objParam = " + objParam);
            }
            RecordManager.deleteFileQuietly(imagePath);
            LogHelper.d("LiveReportUtil", "onResult: request upload url failed result = " + result + ", objParam = " + objParam);
        }
    }
}
