/*
 * Loads an image from a URL and, when a bitmap arrives and uploads are not switched off, scales it
 * and sends it as an avatar upload through HttpManager. The static skipHeadUpload flag is shared
 * by all instances and is checked inside the success callback.
 */
package app.user.session;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.live.utils.ImageUtils;
import com.app.search.db.RecordManager;
import com.torrovex.push.common.utils.PushReportUtil;

import app.feedback.ping.DeviceUtils;
import app.feedback.ping.ImageLoadError;
import app.feedback.ping.NetDiagUtils;
import app.startup2.LiveEventPosterAlt;
import app.startup2.PhotoPickerDialog;
import app.net.request.UploadAvatarRequest;

/**
 * Loads the third-party register head and uploads it as the user's head
 */
public class ThirdHeadLoader implements Runnable {

    public static volatile boolean skipHeadUpload;    // When set, the loaded head is not uploaded

    /**
     * URL given at construction; run reads it once.
     */
    public String headUrl;

    public ThirdHeadLoader(String URL) {
        headUrl = URL;
    }

    @Override
    public void run() {
        // A null or empty URL does nothing, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(headUrl)) {
            String url = headUrl;
            ImageUtils.ImageLoadCallback callback = new ImageUtils.ImageLoadCallback() {
                @Override
                public void onSuccess(String s, View view, Bitmap bitmap) {
                    // The flag is read when the image arrives, not when run starts, so setting it
                    // while loading still blocks the upload; volatile makes the write visible
                    // across threads.
                    if(bitmap != null && !ThirdHeadLoader.skipHeadUpload) {
                        PhotoPickerDialog AlertCenter= new PhotoPickerDialog(BloodEyeApplication.instance,null);
                        // The bitmap is scaled with 200, and both the scaled bitmap and its JPEG
                        // bytes go into the request.
                        Bitmap tmpBitmap = PushReportUtil.scaleBitmap(bitmap, 200);
                        try {
                            LiveEventPosterAlt uploadCallback = new LiveEventPosterAlt(AlertCenter);
                            UploadAvatarRequest msg;
                            msg = new UploadAvatarRequest(true, tmpBitmap, RecordManager.bitmapToJpegBytes(tmpBitmap), uploadCallback);
                            HttpManager.getInstance().sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(String s, View view, ImageLoadError failReason) {

                }
            };
            String tag = NetDiagUtils.TAG;
            DeviceUtils.loadImage(url, callback);
        }
    }
}
