package core.live.player;

/**
 * Told when a playing stream stalls to refill its buffer and when it plays on.
 */
public interface BufferingCallback {
    void onBufferingStart();

    void onBufferingEnd();
}
