/*
 * Turns a picked image URI into a local JPEG in the "chat" cache directory on a background thread,
 * then posts the outcome to the state machine's main handler. It reads the bounds first, picks a
 * sample size, decodes the bitmap and writes it at quality 50. If that produces no file, it copies
 * the original instead. A file path leads to CompressSuccessTask carrying a ChatImageContent; no
 * path leads to CompressFailureTask.
 */
package app.chat.send;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.msgcontent.ChatImageContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.context.AppContext;
import app.base.AppInfo;
import app.common.helper.CommonHelper;

public class ImageCompressTask implements Runnable {
    public final IMStateMachine machine;
    public final ImageSource source;
    public final Consumer callback;

    public ImageCompressTask(IMStateMachine machine, ImageSource source, Consumer callback) {
        this.machine = machine;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Width and height of the decoded bitmap; they stay 0 when the fallback copy is used, so
        // the content is then sent with 0 x 0.
        int[] wAndh = new int[2];
        String absPath = null;
        Uri sourceUri = source.uri;
        // One name, built from the current time, serves both the compressed file and the fallback
        // copy.
        String fileName = CommonHelper.appendTimeMillis(new StringBuilder(), ".jpg");
        if (sourceUri != null) {
            Context context = AppContext.application;
            try {
                ContentResolver cr = context.getContentResolver();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The bounds-only pass fills outWidth and outHeight without allocating pixels; the
                // stream is closed and the URI reopened for the real decode.
                options.inJustDecodeBounds = true;
                try (InputStream boundsStream = cr.openInputStream(sourceUri)) {
                    BitmapFactory.decodeStream(boundsStream, null, options);
                }
                int height = options.outHeight;
                int width = options.outWidth;
                // The sample size is the larger of the rounded side ratios to 2000. For example,
                // 4500 x 3000 gives max(round(2.25), round(1.5)) = 2. A 2400-pixel side rounds to
                // 1, so it is not reduced.
                int size = 1;
                int limit = 2000;
                if (height > limit || width > limit) {
                    size = Math.max(Math.round(height / (float) limit),
                            Math.round(width / (float) limit));
                }
                // BitmapFactory rounds a sample size down to a power of two, so a computed 3
                // decodes at half size.
                options.inSampleSize = size;
                options.inJustDecodeBounds = false;
                Bitmap bitmap;
                try (InputStream decodeStream = cr.openInputStream(sourceUri)) {
                    bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                }
                if (bitmap != null) {
                    int width_o = bitmap.getWidth();
                    int height_o = bitmap.getHeight();
                    wAndh[0] = width_o;
                    wAndh[1] = height_o;
                    File targetDirectory = AppInfo.getCacheDir("chat");
                    String targetDirectoryPath = targetDirectory.getPath();
                    StringBuilder targetDirectoryBuilder = new StringBuilder(targetDirectoryPath);
                    targetDirectoryBuilder.append(File.separator);
                    targetDirectoryBuilder.append(fileName);
                    String absolutePath = targetDirectoryBuilder.toString();
                    File file = new File(absolutePath);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // The absolute path is recorded only after compress returns without
                        // throwing, so a failed write leaves absPath empty and triggers the
                        // fallback copy.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                        absPath = file.toString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        StringBuilder out = new StringBuilder();
                        out.append("compressBitmap Exception = ");
                        out.append(ex);
                        String exception = out.toString();
                        String class_tag = "BaseUtils";
                        LogHelper.d(class_tag, exception);
                    } finally {
                        AppInfo.closeQuietly(fos);
                    }
                }
            } catch (Exception e) {
                // An exception anywhere in opening, decoding or writing is logged here, and
                // control still reaches the fallback copy below.
                String out = "compressBitmap Exception = ";
                String class_tag = "BaseUtils";
                CommonHelper.printAndLog(e, out, e, class_tag);
            }
            // Fall back to copying the original file when compression did not produce a file
            if (TextUtils.isEmpty(absPath)) {
                absPath = AppInfo.copyUriToDir(sourceUri, fileName, "chat", false);
            }
        }

        // A null source URI skips the work above and ends here as a failure.
        if (!TextUtils.isEmpty(absPath)) {
            File file = new File(absPath);
            Uri fileUri = Uri.fromFile(file);
            if (fileUri != null) {
                ChatImageContent chatImageContent = new ChatImageContent();
                chatImageContent.setLocalPath(fileUri);
                chatImageContent.setWidth(wAndh[0]);
                chatImageContent.setHeight(wAndh[1]);
                // The content is marked as uploading, so the UI can show progress until the send
                // listener reports.
                chatImageContent.generateUserInfo();
                chatImageContent.setUploadingPic(true);
                Handler handler = machine.mainHandler;
                Runnable runnable = new CompressSuccessTask(this, chatImageContent, callback);
                handler.post(runnable);

            }
        } else {
            // The failure task has to run on the main handler, like the success path, so the
            // caller's consumer is always called on the same thread.
            Handler handler = machine.mainHandler;
            Runnable runnable = new CompressFailureTask(this, callback);
            handler.post(runnable);
        }
    }
}
