package com.app.audio.share.page;

/**
 * Where a share starts; its code goes into the share report as "type".
 */
public enum ShareScene {
    Room("room"),
    H5("h5");

    private final String code;

    ShareScene(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
