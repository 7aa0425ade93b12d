/*
 * Copies an HTTP response stream into a file at filePath or, when no path is set, into a byte
 * array kept in data. The caller fills connection, responseCode, contentLength and filePath, then
 * calls readStream, then calls reset to disconnect and clear them. Failures come back both as a
 * negative return value and through DownloadStatus.setResult with type 5. While copying, it pushes
 * percentage text to the activity behind the status listener and stops once that activity is gone.
 */
package app.update;

import android.text.TextUtils;

import com.app.live.activity.BaseActivity;
import com.app.livecommon.R;

import app.context.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class Downloader {

    public HttpURLConnection connection;

    public int responseCode = -1;
    public long contentLength = 0;

    public String filePath;
    public byte[] data;

    /**
     * Returns the bytes written on success. A null stream returns -1 without touching the status.
     * Otherwise it returns a negative code: -10 or -11 when the path is a directory or cannot be
     * deleted, -20 or -21 when the output stream cannot open, the -30s for read failures and the
     * -40s for write failures.
     */
    public final int readStream(InputStream stream, DownloadStatus statusControl) {
        if (null == stream) {
            return -1;
        }
        int result = 0;
        String text = null;
        OutputStream dataStream = null;
        boolean inMemory = false;
        // An existing regular file at the path is deleted before a new FileOutputStream is opened;
        // a directory there is rejected.
        if (!TextUtils.isEmpty(filePath)) {
            final File file = new File(filePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    result = -10;
                } else {
                    if (!file.delete()) {
                        result = -11;
                    }
                }
            }
            if (result == 0) {
                try {
                    dataStream = new FileOutputStream(filePath);
                } catch (FileNotFoundException e) {
                    text = e.toString();
                } catch (Exception e) {
                    text = e.toString();
                } catch (Throwable e) {
                    text = e.toString();
                }
                if (null == dataStream || !TextUtils.isEmpty(text)) {
                    result = -20;
                }
            }
        } else {
            inMemory = true;
            try {
                dataStream = new ByteArrayOutputStream();
            } catch (Exception e) {
                text = e.toString();
            } catch (Throwable e) {
                text = e.toString();
            }
            if (null == dataStream || !TextUtils.isEmpty(text)) {
                result = -21;
            }
        }

        // Setup failures are recorded as code 205 with the negative code as size, and are returned
        // before any byte is read.
        if (result != 0) {
            statusControl.setResult(5, result, responseCode, text);
            return result;
        }

        byte[] buffer = new byte[8192];
        int bytesSaved = 0;
        boolean canRefreshUi;
        // Each pass copies one chunk. The loop ends at end of stream through break readLoop, on a
        // read or write failure that breaks, or when canRefreshUi turns false.
        readLoop:
        do {
            int length;
            try {
                // Zero-length reads are retried, so the write and the progress update only ever
                // see real data.
                do {
                    length = stream.read(buffer);
                    if (length < 0) {
                        break readLoop;
                    }
                } while (length == 0);
            } catch (IOException e) {
                text = e.toString();
                result = -30;
                break;
            } catch (Exception e) {
                text = e.toString();
                result = -31;
                break;
            } catch (Throwable e) {
                text = e.toString();
                result = -32;
                break;
            }
            try {
                dataStream.write(buffer, 0, length);
            } catch (IOException e) {
                text = e.toString();
                result = -40;
            } catch (Exception e) {
                text = e.toString();
                result = -41;
                break;
            } catch (Throwable e) {
                text = e.toString();
                result = -42;
                break;
            }
            bytesSaved += length;
            // A non-null listener must be a BaseActivity.UpdateDownloadListener, because it is
            // cast to that type to reach the activity.
            DownloadListener listener = statusControl.listener;
            if (listener != null) {
                BaseActivity.UpdateDownloadListener updateListener = (BaseActivity.UpdateDownloadListener) listener;
                BaseActivity activity = updateListener.activity;
                // stop the transfer once the activity showing the progress is gone
                if (activity.destroyed || activity.isFinishing() || activity.isDestroyed()) {
                    canRefreshUi = false;
                } else {
                    // Progress is shown only when the server sent a length. For example, 4096 of
                    // 16384 bytes gives (int)(0.25 * 100) = 25 in the check_update_downloading
                    // text.
                    if (contentLength > 0) {
                        activity.showLoadingOnUi(AppContext.application.getResources()
                                .getString(R.string.check_update_downloading,
                                Integer.valueOf((int) ((float) bytesSaved / contentLength * 100.0F))));
                    }
                    canRefreshUi = true;
                }
            } else {
                canRefreshUi = true;
            }

            // Cancelling leaves result at 0, so readStream still returns the bytes saved; callers
            // must read statusControl.cancelled to detect it.
            if (!canRefreshUi) {
                statusControl.cancelled = true;
            }
        } while (canRefreshUi);

        // The memory buffer is kept only after a clean copy. Past setup, the stream is then
        // flushed and closed on every path, and close errors are only printed.
        if (inMemory && (result == 0) && TextUtils.isEmpty(text)) {
            data = ((ByteArrayOutputStream) dataStream).toByteArray();
        }
        try {
            dataStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            dataStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // On success the return value is the byte count. Any failure after setup is reported with
        // type 5 and the negative code as size.
        if (result == 0 && TextUtils.isEmpty(text)) {
            result = bytesSaved;
        } else {
            statusControl.setResult(5, result, responseCode, text);
        }
        return result;
    }

    /**
     * Disconnects and drops the connection and restores the initial field values, so a Downloader
     * can be reused. Bytes held in data must be taken before calling this.
     */
    public void reset() {
        final HttpURLConnection connection = this.connection;
        if (null != connection) {
            connection.disconnect();
            this.connection = null;
        }
        filePath = null;
        responseCode = -1;
        contentLength = 0;
        data = null;
    }

}
