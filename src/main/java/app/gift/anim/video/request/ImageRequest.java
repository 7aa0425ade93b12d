/*
 * Base for a single loadable request. It holds the data item the load fills in, and subclasses
 * implement load to start fetching and report to the listener.
 */
package app.gift.anim.video.request;

import androidx.annotation.NonNull;

abstract public class ImageRequest<T>  {
    public T data;

    public ImageRequest(@NonNull T data) {
        this.data = data;
    }

    abstract public void load(T info, ImageRequestListener callback);

    @Override
    public String toString() {
        return "ImageRequest{" +
                "data=" + data +
                '}';
    }
}
