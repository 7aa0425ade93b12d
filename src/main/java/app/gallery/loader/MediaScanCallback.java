package app.gallery.loader;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Client of a media scanner connection: once connected it scans path (when set) and disconnects
 * when the scan is done, or at once when there is nothing to scan.
 */
public class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {

    public final Context context;
    public MediaScannerConnection connection;
    public String path;
    public String mimeType;

    public MediaScanCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onMediaScannerConnected() {
        if (connection == null) {
            return;
        }
        if (path == null) {
            connection.disconnect();
            return;
        }
        connection.scanFile(path, mimeType);
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
