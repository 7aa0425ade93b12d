/*
 * Base for one image load: subclasses implement load with their parameters and a RequestToken, and
 * the result is held in data.
 */
package app.animation.task.video.scheduler;

public abstract class ImageRequest<T> {
    public abstract void load(T params, RequestToken abortToken);

    public T data;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("ImageRequest{");
        sb.append("data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
