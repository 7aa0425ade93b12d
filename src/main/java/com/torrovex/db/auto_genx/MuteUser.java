package com.torrovex.db.auto_genx;

/**
 * Row of MUTE_USER (MuteUserDao): a user (targetUid) muted by a host, when, and the mute state.
 */
public class MuteUser {

    private Long id;
    private String targetUid;
    private String hostUid;
    private String timeStamp;
    private Integer state;

    public MuteUser() {
    }

    public MuteUser(Long id, String targetUid, String hostUid, String timeStamp, Integer state) {
        this.id = id;
        this.targetUid = targetUid;
        this.hostUid = hostUid;
        this.timeStamp = timeStamp;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public String getHostUid() {
        return hostUid;
    }

    public void setHostUid(String hostUid) {
        this.hostUid = hostUid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
