package app.crop;

import android.content.Context;
import android.net.Uri;

/**
 * Settings and state of one pick-and-crop of a photo: whether to crop (and in a circle), whether to
 * compress the result, where the result goes, and whether the session finished or was cancelled.
 */
public class PhotoCropSession {

    public final Context context;

    /** Path of the source image, "" when none yet. */
    public String path = "";

    public String tag = "";

    public boolean crop;

    public boolean circleCrop = true;

    public boolean compress;

    public boolean compressOutput;

    /** Where the cropped image is written. */
    public Uri output;

    /** The result image. */
    public Uri outputUri;

    public boolean finished;

    public boolean cancelled;

    public PhotoCropSession(Context context) {
        this.context = context;
    }

    public PhotoCropSession(Context context, String path, String tag) {
        this.context = context;
        setPathAndTag(path, tag);
    }

    public void setPathAndTag(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }

    /** Clears the options and the state of a previous pick. */
    public void reset() {
        crop = false;
        compress = false;
        compressOutput = false;
        output = null;
        outputUri = null;
        finished = false;
        cancelled = false;
    }
}
