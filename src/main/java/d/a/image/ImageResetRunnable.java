/*
 * Resets an AsyncCircleImageView to a fallback drawable resource, or clears its bitmap when resId
 * is 0.
 */
package d.a.image;

import com.app.imageloader.AsyncCircleImageView;

public class ImageResetRunnable implements Runnable {

    public final AsyncCircleImageView view;
    public final int resId;

    public ImageResetRunnable(AsyncCircleImageView view, int resId) {
        this.view = view;
        this.resId = resId;
    }

    @Override
    public void run() {
        if (resId != 0) {
            view.setImageResource(resId);
        } else {
            view.setImageBitmap(null);
        }
    }
}
