/*
 * Holds mutable video gift options: indices default to -1, offsets 0, scale 1.
 */
package app.gift.video.option;

public class VideoGiftOptions {
    public int startIndex = -1;
    public float translateX = 0;
    public float translateY = 0;
    public int endIndex = -1;
    public float scale = 1;

    public VideoGiftOptions() {
    }
}
