/*
 * Declares callbacks for uploading a content Uri: start, progress and completion with the
 * resulting URL.
 */
package app.user.upload;

import android.net.Uri;

public interface UploadCallback {
    void onUploadDone(Uri uri, String url, String extra);

    void onUploadProgress(int progress, Uri uri, String extra);

    void onUploadStart(Uri uri, int i);
}
