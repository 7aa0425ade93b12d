package app.common;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import app.context.AppContext;

/**
 * Media library helpers.
 */
public class Utils {

    /**
     * Asks the media scanner to add the file at path to the media library, so galleries show it.
     * An empty mimeType lets the scanner tell the type from the file; tag is not used by the
     * scanner and only names the caller.
     */
    public static void scanFile(String path, String mimeType, String tag) {
        if (TextUtils.isEmpty(path) || AppContext.application == null) {
            return;
        }
        MediaScannerConnection.scanFile(AppContext.application, new String[]{path},
                TextUtils.isEmpty(mimeType) ? null : new String[]{mimeType}, null);
    }
}
