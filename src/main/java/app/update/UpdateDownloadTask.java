/*
 * Runnable that produces the update file described by UpdateInfo at the manager's filePath and
 * reports the outcome once to the DownloadListener. It first reuses a matching local file.
 * Otherwise it tries each URL in info.urls in turn: it opens an HttpURLConnection and hands the
 * response stream, gunzipped when needed, to a Downloader. The Downloader writes the file and
 * records failures in a DownloadStatus, after which the file's size and MD5 are checked. The first
 * verified file wins and a cancellation stops the loop; each exit clears manager.running before
 * calling onSuccess or onError.
 */
package app.update;

import android.text.TextUtils;


import app.letter.message.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

public class UpdateDownloadTask implements Runnable {

    public final UpdateManager manager;
    public final UpdateInfo info;
    public final DownloadListener listener;

    public UpdateDownloadTask(UpdateManager manager, UpdateInfo info, DownloadListener listener) {
        this.manager = manager;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        final UpdateManager manager = this.manager;
        final UpdateInfo info = this.info;
        final DownloadListener listener = this.listener;
        // A local file with the expected size and MD5 succeeds without any network use, and any
        // other local file is deleted. Failures here use type 7: -11 when the MD5 cannot be
        // computed, -12 when a mismatching file cannot be deleted, and -10 when a wrong-sized file
        // cannot be deleted.
        long size = AppUtils.getFileSize(manager.filePath);
        String md5;
        int errorCode = 0;
        long errorValue = 0;
        boolean cancelled = false;
        boolean done = false;
        // Only a non-negative size from getFileSize triggers this check; otherwise downloading
        // starts directly.
        if (size >= 0) {
            if (size == info.fileSize) {
                md5 = AppUtils.getFileMd5(manager.filePath);
                if (TextUtils.isEmpty(md5)) {
                    manager.running.set(false);
                    listener.onError(false, 7, -11, 0, null);
                    return;
                }
                if (md5.equalsIgnoreCase(info.md5)) {
                    manager.running.set(false);
                    listener.onSuccess(info, manager.filePath);
                    return;
                }
                if (!AppUtils.deleteFile(manager.filePath)) {
                    manager.running.set(false);
                    listener.onError(false, 7, -12, 0, null);
                    return;
                }
            } else {
                if (!AppUtils.deleteFile(manager.filePath)) {
                    manager.running.set(false);
                    listener.onError(false, 7, -10, 0, null);
                    return;
                }
            }
        }
        // URLs are tried in order, and every failing attempt overwrites errorCode and errorValue,
        // so onError reports only the last failure. An empty URL records -50 and moves on.
        for (int i = 0; i < info.urls.size(); i++) {
            String url = info.urls.get(i);
            if (TextUtils.isEmpty(url)) {
                errorCode = -50;
                errorValue = 0;
                continue;
            }
            // Each attempt gets a fresh status and Downloader. Passing the listener in lets
            // readStream show progress and notice a closed activity.
            DownloadStatus statusControl = new DownloadStatus();
            String filePath = manager.filePath;
            statusControl.listener = listener;
            Downloader worker = new Downloader();
            GZIPInputStream gzipStream = null;
            int result;
            if (TextUtils.isEmpty(url)) {
                result = -1;
            } else if (worker.connection != null) {
                result = -2;
            } else {
                // TextUtils.isEmpty(null) is true, so the user agent is always the fixed updater
                // string.
                String userAgent = TextUtils.isEmpty(null) ? "LM_UPDATER_CLIENT" : null;
                HttpURLConnection connection = null;
                if (!TextUtils.isEmpty(url)) {
                    URL target = null;
                    // Parse and open failures are only printed; the resulting null connection
                    // becomes result -10. URLs are expected to be http or https, because the
                    // opened connection is cast to HttpURLConnection.
                    try {
                        target = new URL(url);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        target = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        target = null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        target = null;
                    }
                    if (target != null) {
                        URLConnection connector = null;
                        try {
                            connector = target.openConnection();
                        } catch (IOException e) {
                            e.printStackTrace();
                            connector = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            connector = null;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            connector = null;
                        }
                        if (null != connector) {
                            connection = (HttpURLConnection) connector;
                        }
                    }
                }
                worker.connection = connection;
                if (null == connection) {
                    result = -10;
                } else {
                    // No caching, an 8 s connect timeout and a 10 s read timeout, and followed
                    // redirects. Worker.filePath points readStream at the update file.
                    connection.setUseCaches(false);
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(10000);
                    connection.setRequestProperty("Connection", "close");
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("user-agent", userAgent);
                    connection.setRequestProperty("Pragma", "no-cache");
                    connection.setRequestProperty("Cache-Control", "no-cache");
                    connection.setDoInput(true);
                    connection.setInstanceFollowRedirects(true);
                    worker.filePath = filePath;
                    result = 0;
                }
            }
            // A setup failure is recorded directly as code 201 with the negative result as size,
            // without going through setResult.
            if (result != 0) {
                statusControl.code = 201;
                statusControl.size = result;
                worker.reset();
            } else {
                HttpURLConnection connection = worker.connection;
                if (connection == null) {
                    statusControl.setResult(3, -1, 0, null);
                    result = -1;
                } else {
                    String text;
                    try {
                        connection.connect();
                        text = null;
                    } catch (IOException e) {
                        text = e.toString();
                    } catch (Exception e) {
                        text = e.toString();
                    } catch (Throwable e) {
                        text = e.toString();
                    }
                    // A failed connect records code 203 (type 3 + 200) with -10 as size, and
                    // result becomes -1010 below.
                    if (!TextUtils.isEmpty(text)) {
                        statusControl.setResult(3, -10, 0, text);
                        result = -10;
                    } else {
                        result = 0;
                    }
                }
                // connect errors are offset by -1000, transfer errors by -2000
                if (result != 0) {
                    result -= 1000;
                } else {
                    String text;
                    try {
                        // Response code and length are read together; getContentLength gives -1
                        // when the header is absent.
                        worker.responseCode = worker.connection.getResponseCode();
                        worker.contentLength = worker.connection.getContentLength();
                        text = null;
                    } catch (IOException e) {
                        text = e.toString();
                    } catch (Exception e) {
                        text = e.toString();
                    } catch (Throwable e) {
                        text = e.toString();
                    }
                    // The labelled block lets the gzip failure path skip the copy and jump
                    // straight to the -2000 offset below.
                    transfer:
                    {
                        // The status code is not checked beyond being positive. An error status
                        // that makes getInputStream throw ends as -20 with code 204.
                        if (worker.responseCode > 0 && TextUtils.isEmpty(text)) {
                            String contentEncoding = worker.connection.getContentEncoding();
                            boolean isGzip;
                            if (contentEncoding != null) {
                                isGzip = "gzip".equalsIgnoreCase(contentEncoding) || "x-gzip".equalsIgnoreCase(contentEncoding);
                            } else {
                                isGzip = false;
                            }
                            InputStream inputStream;
                            try {
                                inputStream = worker.connection.getInputStream();
                            } catch (IOException e) {
                                text = e.toString();
                                inputStream = null;
                            } catch (Exception e) {
                                text = e.toString();
                                inputStream = null;
                            } catch (Throwable e) {
                                text = e.toString();
                                inputStream = null;
                            }
                            if (inputStream != null && TextUtils.isEmpty(text)) {
                                if (isGzip) {
                                    try {
                                        gzipStream = new GZIPInputStream(inputStream);
                                    } catch (IOException e) {
                                        text = e.toString();
                                    } catch (Exception e) {
                                        text = e.toString();
                                    } catch (Throwable e) {
                                        text = e.toString();
                                    }
                                    if (gzipStream == null || !TextUtils.isEmpty(text)) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                        statusControl.setResult(4, -30, worker.responseCode, text);
                                        result = -30;
                                        break transfer;
                                    }
                                    // The length header counts compressed bytes, so it is zeroed
                                    // to stop readStream from computing a percentage against
                                    // decoded output.
                                    worker.contentLength = 0;
                                }
                                // Failures inside readStream reach statusControl as code 205, and
                                // cancellation reaches it as statusControl.cancelled. Result is
                                // set to 0 either way, and the checks after the attempt pick these
                                // up.
                                long length = gzipStream != null
                                        ? worker.readStream(gzipStream, statusControl)
                                        : worker.readStream(inputStream, statusControl);
                                // When the body was decoded, or no length was sent, contentLength
                                // takes the byte count returned by readStream.
                                if (isGzip || worker.contentLength <= 0) {
                                    worker.contentLength = length;
                                }
                                try {
                                    if (gzipStream != null) {
                                        gzipStream.close();
                                    }
                                    inputStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                result = 0;
                            } else {
                                statusControl.setResult(4, -20, worker.responseCode, text);
                                result = -20;
                            }
                        } else {
                            statusControl.setResult(4, -10, worker.responseCode, text);
                            result = -10;
                        }
                    }
                    if (result != 0) {
                        result -= 2000;
                    } else {
                        result = 0;
                    }
                }
                worker.reset();
                if (result != 0) {
                    // Only when no code was recorded does a non-zero result become code 102, with
                    // the result as size; an existing code is kept.
                    if (statusControl.code == 0) {
                        statusControl.code = 102;
                        statusControl.size = result;
                    }
                } else {
                    result = 0;
                }
            }

            // Cancellation, meaning the progress activity closed, stops trying further URLs and
            // reports -51 even if bytes were already written.
            cancelled = statusControl.cancelled;
            if (cancelled) {
                errorValue = 0;
                errorCode = -51;
                break;
            }
            // Either signal counts as failure. For example, a read IOException inside readStream
            // leaves result 0 but code 205 and size -30, so errorCode 205 and errorValue -30 are
            // kept and the next URL is tried.
            if (result != 0 || statusControl.code != 0) {
                errorCode = statusControl.code;
                errorValue = statusControl.size;
                continue;
            }
            // A copy that reports no error is still verified against the expected size and MD5.
            // -52, -53 and -54 mark a size mismatch, an MD5 that cannot be computed and an MD5
            // mismatch; the next URL then rewrites the same path.
            if (AppUtils.getFileSize(manager.filePath) != info.fileSize) {
                errorCode = -52;
                errorValue = 0;
                continue;
            }
            md5 = AppUtils.getFileMd5(manager.filePath);
            if (TextUtils.isEmpty(md5)) {
                errorCode = -53;
                errorValue = 0;
                continue;
            }
            if (!md5.equalsIgnoreCase(info.md5)) {
                errorCode = -54;
                errorValue = 0;
                continue;
            }
            errorValue = 0;
            errorCode = 0;
            done = true;
            break;
        }

        // Success needs a verified file and no cancellation. Otherwise onError receives the cancel
        // flag, type 8 and the last error pair.
        if (done && !cancelled) {
            manager.running.set(false);
            listener.onSuccess(info, manager.filePath);
        } else {
            manager.running.set(false);
            listener.onError(cancelled, 8, errorCode, errorValue, null);
        }
    }

}
