package com.app.audio.share.page;

/**
 * What a share to fans invites them to. The invite request sends getmSource() as "from" and, as
 * "extra", either the preset extra JSON or a one-key object {getKey(): getmValue()}. The value and
 * the extra JSON are set on the shared constant just before each invite.
 */
public enum ShareFansSource {
    ROOM("room", "roomid"),
    MOMENT("moment", "feed_id");

    private final String mSource;
    private final String key;
    private String mValue;
    private String mExtraJson;

    ShareFansSource(String source, String key) {
        this.mSource = source;
        this.key = key;
    }

    public String getmSource() {
        return mSource;
    }

    public String getKey() {
        return key;
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String value) {
        this.mValue = value;
    }

    public String getmExtraJson() {
        return mExtraJson;
    }

    public void setmExtraJson(String extraJson) {
        this.mExtraJson = extraJson;
    }
}
