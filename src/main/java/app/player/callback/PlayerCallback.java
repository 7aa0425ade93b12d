package app.player.callback;

/**
 * Pair of argument-free callbacks, one for open and one for close.
 */
public interface PlayerCallback {
    void onOpen();

    void onClose();
}
