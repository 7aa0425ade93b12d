package com.app.audio.share.page;

/**
 * Step of a share reported as "act": a channel share that succeeded, or a send to chat.
 */
public enum ShareAction {
    Success(1),
    ChatSend(2);

    private final int value;

    ShareAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
