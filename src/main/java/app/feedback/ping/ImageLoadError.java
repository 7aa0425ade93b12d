/*
 * Wraps the throwable that explains an image-load failure for callbacks.
 */
package app.feedback.ping;

public class ImageLoadError {

    public final Throwable error;

    public ImageLoadError(Throwable error) {
        this.error = error;
    }
}
