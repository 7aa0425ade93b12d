/*
 * Receives the outcome of loading an image into an AsyncCircleImageView. Each callback first drops
 * the result if the view's imageUrl no longer matches the id. It then posts the view change to the
 * view's handler and notifies the optional load listener at once, before the posted work runs. On
 * failure, the view shows the fallback resource, or is cleared when resId is 0.
 */
package d.a.image;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;

import com.app.imageloader.AsyncCircleImageView;
import com.app.live.utils.ImageUtils;

import app.feedback.ping.ImageLoadError;

public class CircleImageLoadCallback implements ImageUtils.ImageLoadCallback {

    public final AsyncCircleImageView view;
    public final boolean animate;
    public final AsyncCircleImageView.LoadListener listener;
    public final int resId;

    public CircleImageLoadCallback(AsyncCircleImageView view, boolean animate,
                                   AsyncCircleImageView.LoadListener listener, int resId) {

        this.view = view;
        this.animate = animate;
        this.listener = listener;
        this.resId = resId;
    }

    @Override
    public void onFailure(final String id, View targetView, ImageLoadError error) {
        // 任务是否过期的判断
        if (!id.equals(this.view.imageUrl)) {
            return;
        }

        this.view.handler.post(new Runnable() {
            @Override
            public void run() {
                if (resId != 0) {
                    view.setImageResource(resId);
                } else {
                    view.setImageBitmap(null);
                }
            }
        });

        if (this.listener != null) {
            this.listener.onLoadFailed();
        }
    }


    @Override
    public void onSuccess(final String id, View targetView, final Bitmap bitmap) {

        // A stale result returns before reaching the listener, so onLoadSuccess is not called for
        // it either.
        if (!id.equals(this.view.imageUrl)) {
            return;
        }

        // A null bitmap posts nothing but still reaches onLoadSuccess as null.
        if (bitmap != null) {
            if (id.equals(this.view.imageUrl)) {
                this.view.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            return;
                        }
                        // The URL is read again here because it may have changed between posting
                        // and running.
                        if (!id.equals(view.imageUrl)) {
                            return;
                        }
                        Animation anim;
                        // The animation restarts before the visibility check, so a view that is
                        // not visible animates but does not receive the bitmap.
                        if (animate) {
                            anim = view.getAnimAlpha();
                            //如果动画正在播放，停止
                            if (anim.hasStarted()) {
                                anim.cancel();
                            }
                            anim.start();
                        }

                        if (view.getVisibility() != View.VISIBLE) {
                            return;
                        }

                        view.setImageBitmap(bitmap);
                    }
                });
            }
        }

        if (this.listener != null) {
            this.listener.onLoadSuccess(bitmap);
        }
    }

}
