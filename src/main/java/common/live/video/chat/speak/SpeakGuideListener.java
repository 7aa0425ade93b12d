package common.live.video.chat.speak;

/**
 * Listener of the room's speak guide strip: told when the strip is shown or closed, and which
 * suggested text was tapped.
 */
public interface SpeakGuideListener {

    /** true when the strip was shown, false when it was closed. */
    void onFlagChanged(boolean shown);

    void onItemChanged(String text, int position);
}
