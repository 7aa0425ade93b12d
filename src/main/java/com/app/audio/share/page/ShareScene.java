package com.app.audio.share.page;

/**
 * Where a share starts; its code goes into the share report as "type".
 */
public enum ShareScene {
    Room("room"),
    H5("h5");

    private final String code;
    /** Which H5 page asked for the share; set on the shared constant before each share. */
    private String source;

    ShareScene(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
