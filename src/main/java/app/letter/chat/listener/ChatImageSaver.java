/*
 * Writes a successfully loaded bitmap into the shared DCIM gallery through MediaStore as a
 * full-quality JPEG, then connects a media scanner connection. The row gets a .jpg name built from
 * the current time. On scoped storage the row is placed by relative path; otherwise it is placed
 * by an absolute file path under external storage. Insert or write failures are logged and
 * swallowed, and the scanner still connects afterwards.
 */
package app.letter.chat.listener;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import app.context.AppContext;
import app.base.AppInfo;
import app.common.helper.CommonHelper;
import app.feedback.ping.ImageLoadError;
import app.gallery.loader.MediaScanCallback;

import com.app.letter.view.chat.LetterChatAct;
import com.app.live.utils.ImageUtils;
import com.ralviria.recordlib.service.util.LogHelper;

import java.io.File;
import java.io.OutputStream;

public class ChatImageSaver implements ImageUtils.ImageLoadCallback {
    public ChatImageSaver(LetterChatAct.ChatBuilderImpl chatHost) {

    }

    @Override
    public void onSuccess(String imgUrl, View view, Bitmap bitmap) {
        // The scanner is created up front and connected at the end for every non-null bitmap,
        // including recycled ones and failed saves; a null bitmap does nothing at all.
        MediaScanCallback scanner = new MediaScanCallback(AppContext.application);
        if (bitmap != null) {
            String displayName = "";
            String mimeType = "";
            LogHelper.d("BaseUtils", "insertImageToDCIM bitmap = " + bitmap + ", displayName = " + displayName + ", mimeType = " + mimeType);
            // A recycled bitmap cannot be compressed, so it is only logged and not saved.
            if (bitmap.isRecycled()) {
                LogHelper.d("BaseUtils", "bitmap invalid");
            } else {
                if (TextUtils.isEmpty(displayName)) {
                    displayName = CommonHelper.appendTimeMillis(new StringBuilder(), ".jpg");
                }
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "image/*";
                }
                ContentValues values = new ContentValues();
                values.put("_display_name", displayName);
                values.put("mime_type", mimeType);
                // Scoped storage takes only a relative DCIM path. Older storage needs the absolute
                // _data path, for example <external storage>/DCIM/<name>.jpg.
                if (AppInfo.isScopedStorage()) {
                    values.put("relative_path", Environment.DIRECTORY_DCIM);
                } else {
                    StringBuilder builder = new StringBuilder()
                            .append(Environment.getExternalStorageDirectory().getPath());
                    String separator = File.separator;
                    values.put("_data",
                            CommonHelper.appendThreeBuild(builder.append(separator), Environment.DIRECTORY_DCIM, separator, displayName));
                }
                ContentResolver resolver = AppContext.getContext().getContentResolver();
                OutputStream stream = null;
                Uri uri;
                try {
                    // A failed insert is logged and treated like a null Uri, so no file is
                    // written.
                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                    CommonHelper.printAndLog(e, "insertImageToDCIM bitmap insert Exception = ", e, "BaseUtils");
                    uri = null;
                }
                if (uri != null) {
                    try {
                        stream = resolver.openOutputStream(uri);
                        if (stream != null) {
                            // Quality 100 is the highest JPEG setting; compress writes straight
                            // into the MediaStore output stream.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogHelper.d("BaseUtils", "insertImageToDCIM bitmap Exception = " + e);
                    } finally {
                        // Closed in finally so the stream is released whether compress succeeds or
                        // throws.
                        AppInfo.closeQuietly(stream);
                    }
                }
            }
            (scanner.connection = new MediaScannerConnection(scanner.context, scanner)).connect();
        }
    }

    @Override
    public void onFailure(String imgUrl, View view, ImageLoadError error) {
    }
}
