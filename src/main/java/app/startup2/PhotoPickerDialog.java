package app.startup2;

import android.content.Context;
import android.graphics.Bitmap;

import com.torrovex.push.common.utils.PushReportUtil;

/**
 * Uploads a picked or cropped head portrait. The caller's callback is kept as the listener that
 * the upload callbacks (LiveEventPoster, LiveEventPosterAlt) tell the result; it may be null.
 */
public class PhotoPickerDialog {

    /**
     * Longest side, in pixels, of a portrait sent as the cover image.
     */
    public static final int MAX_COVER_SIDE = 720;

    /**
     * Told the upload result code.
     */
    public interface UploadResultListener {
    }

    /**
     * What a screen that shows the portrait upload hands in.
     */
    public interface Callback extends UploadResultListener {
    }

    public final Context context;
    public UploadResultListener listener;

    public PhotoPickerDialog(Context context, Callback callback) {
        this.context = context;
        this.listener = callback;
    }

    /**
     * The bitmap scaled down, keeping its proportions, so its longer side is MAX_COVER_SIDE.
     */
    public Bitmap scaleBitmap(Bitmap bitmap) {
        return PushReportUtil.scaleBitmap(bitmap, MAX_COVER_SIDE);
    }
}
