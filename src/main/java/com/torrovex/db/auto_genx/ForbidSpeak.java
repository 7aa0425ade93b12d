package com.torrovex.db.auto_genx;

/**
 * Row of FORBID_SPEAK (ForbidSpeakDao): a user forbidden to speak in a video (room), and when.
 */
public class ForbidSpeak {

    private Long id;
    private String userid;
    private String videoid;
    private String msgtime;

    public ForbidSpeak() {
    }

    public ForbidSpeak(Long id, String userid, String videoid, String msgtime) {
        this.id = id;
        this.userid = userid;
        this.videoid = videoid;
        this.msgtime = msgtime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getMsgtime() {
        return msgtime;
    }

    public void setMsgtime(String msgtime) {
        this.msgtime = msgtime;
    }
}
