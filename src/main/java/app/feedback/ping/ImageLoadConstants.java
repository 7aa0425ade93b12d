package app.feedback.ping;

/**
 * Names shared by the image loading requests.
 */
public final class ImageLoadConstants {
    /** Log tag of image loading. */
    public static final String TAG = "ImageLoader";

    private ImageLoadConstants() {
    }
}
