/*
 * Uploads one picked image in the background. It checks the Uri, re-encodes the image into a
 * temporary JPEG and checks the file's size. It then sends an UploadUrlRequest whose
 * UploadUrlCallback holds this task and the temporary path, and the upload goes on from there.
 * Each failure before that request goes to callback.onUploadProgress with a numeric code and a
 * reason text. The temporary file is deleted when the size check fails or an exception is thrown.
 */
package com.app.search.db;

import android.net.Uri;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.user.upload.UploadCallback;
import app.user.upload.UploadUrlRequest;

import java.io.File;

public class ImageUploadTask implements Runnable {
    public final Uri imageUri;
    public final UploadCallback callback;

    public ImageUploadTask(Uri imageUri, UploadCallback callback) {
        this.imageUri = imageUri;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (imageUri == null) {
            if (null != callback) {
                callback.onUploadProgress(1, null, "imageUri == null");
            }
            LogHelper.d("LiveReportUtil", "run: imageUri == null");
            return;
        }

        String imagePath = "";
        try {
            // compressImageUri writes a new file and returns "" when the Uri cannot be opened or
            // decoded, so an empty path means nothing was written.
            imagePath = RecordManager.compressImageUri(imageUri);
            LogHelper.d("LiveReportUtil", "compressFileByUri: imagePath = " + imagePath);
            if (TextUtils.isEmpty(imagePath)) {
                if (null != callback) {
                    callback.onUploadProgress(1, imageUri, "imagePath empty");
                }
                return;
            }

            File f = new File(imagePath);
            if (!f.exists() || !f.isFile()) {
                if (null != callback) {
                    callback.onUploadProgress(1, imageUri, "onImageSelect file not exist");
                }
                LogHelper.d("LiveReportUtil", "onImageSelect: file not exist");
                return;
            }

            long fileLength = f.length();
            // The file must hold between 1 and 5242880 bytes (5 MiB); uploadImage checks the same
            // cap again later.
            if (fileLength <= 0 || fileLength > 5242880L) {
                if (null != callback) {
                    callback.onUploadProgress(2, imageUri, "onImageSelect failed fileLength = " + fileLength);
                }
                RecordManager.deleteFileQuietly(imagePath);
                LogHelper.d("LiveReportUtil", "onImageSelect failed fileLength = " + fileLength);
                return;
            }

            final String path = imagePath;
            // The callback keeps a reference to this task so later stages can still reach
            // imageUri, the caller's callback and the temporary path.
            UploadUrlCallback requestUploadUrlCallback = new UploadUrlCallback(ImageUploadTask.this, path);

            UploadUrlRequest requestUploadUrl = new UploadUrlRequest(requestUploadUrlCallback);
            // run ends once the request is queued; UploadUrlCallback.onResult carries the flow on
            // when the URL reply arrives.
            HttpManager.getInstance().sendMessage(requestUploadUrl);
        } catch (Exception e) {
            e.printStackTrace();
            if (null != callback) {
                callback.onUploadProgress(4, imageUri, e.toString());
            }
            // imagePath is still "" if compression threw, and deleteFileQuietly ignores an empty
            // path.
            RecordManager.deleteFileQuietly(imagePath);
            LogHelper.d("LiveReportUtil", "Exception = " + e);
        }
    }
}
