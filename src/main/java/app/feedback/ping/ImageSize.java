/*
 * Immutable width and height pair whose toString reads like "width : 100 height : 50".
 */
package app.feedback.ping;

public class ImageSize {

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width  = width;
        this.height = height;
    }


    @Override
    public String toString() {
        return new StringBuilder("width : ").append(width).append(" height : ").append(height).toString();
    }
}
