package common.live.video.chat.speak;

/**
 * Shared state of the room's speak guide strip.
 */
public class SpeakGuideConfig {

    /** Read when the user closes the strip. */
    public static int flag;
}
