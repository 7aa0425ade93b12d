/*
 * Holds one report image: its source URI, status, upload type and the URLs produced by the upload.
 */
package app.report.model;

import android.net.Uri;

public class ReportImage {
    public Uri imageUri;
    public String previewUrl;
    public int status;
    public int uploadType;
    public String uploadedUrl;

    /**
     * Both constructors start from status 0 and upload type 11; this one then overwrites both with
     * the given values.
     */
    public ReportImage(Uri uri, int status, int uploadType) {
        this.status = 0;
        this.uploadType = 11;
        this.imageUri = uri;
        this.status = status;
        this.uploadType = uploadType;
    }

    public ReportImage() {
        this.status = 0;
        this.uploadType = 11;
    }

    /**
     * Never returns null: a missing URI is replaced by a URI parsed from an empty string.
     */
    public Uri getImageUri() {
        Uri uri = this.imageUri;
        if (uri == null) {
            return Uri.parse("");
        }
        return uri;
    }
}
