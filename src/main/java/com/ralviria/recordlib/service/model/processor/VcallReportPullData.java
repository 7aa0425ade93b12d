package com.ralviria.recordlib.service.model.processor;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What the viewer side of a room reports about pulling streams: the room, timings of login and first frames, and the statistics of each remote stream.
 */
public class VcallReportPullData {

    private int role;
    private int pulledStreamCount;
    private int roomStreamCount;
    private int streamSource;
    private int enterType;
    private int roomType;
    private long firstFrameTime;
    private long hostFrameTime;
    private long playDra;
    private long loginRoomTime;
    private long sdkInitTime;
    private String streamID;
    private String roomID;
    private String videoID;
    private String netType;
    private String errmsg;
    private boolean playOK;
    private final ConcurrentHashMap<String, VcallReportDataForOther> otherReportMap = new ConcurrentHashMap<>();

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getPulledStreamCount() {
        return pulledStreamCount;
    }

    public void setPulledStreamCount(int pulledStreamCount) {
        this.pulledStreamCount = pulledStreamCount;
    }

    public int getRoomStreamCount() {
        return roomStreamCount;
    }

    public void setRoomStreamCount(int roomStreamCount) {
        this.roomStreamCount = roomStreamCount;
    }

    public int getStreamSource() {
        return streamSource;
    }

    public void setStreamSource(int streamSource) {
        this.streamSource = streamSource;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public void setFirstFrameTime(long firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public long getHostFrameTime() {
        return hostFrameTime;
    }

    public void setHostFrameTime(long hostFrameTime) {
        this.hostFrameTime = hostFrameTime;
    }

    public long getPlayDra() {
        return playDra;
    }

    public void setPlayDra(long playDra) {
        this.playDra = playDra;
    }

    public long getLoginRoomTime() {
        return loginRoomTime;
    }

    public void setLoginRoomTime(long loginRoomTime) {
        this.loginRoomTime = loginRoomTime;
    }

    public long getSdkInitTime() {
        return sdkInitTime;
    }

    public void setSdkInitTime(long sdkInitTime) {
        this.sdkInitTime = sdkInitTime;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getVideoID() {
        return videoID;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Per remote user (beam user id) statistics.
     */
    public ConcurrentHashMap<String, VcallReportDataForOther> getOtherReportMap() {
        return otherReportMap;
    }

    /**
     * The statistics of a remote user, made on first use; null for a null or empty key.
     */
    public VcallReportDataForOther getOtherInfoForKey(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        VcallReportDataForOther data = otherReportMap.get(key);
        if (data == null) {
            data = new VcallReportDataForOther();
            data.setBeamUserID(key);
            VcallReportDataForOther existing = otherReportMap.putIfAbsent(key, data);
            if (existing != null) {
                data = existing;
            }
        }
        return data;
    }

    /**
     * The statistics whose stream id is streamId, or null.
     */
    public VcallReportDataForOther getOtherInfoForStreamID(String streamId) {
        if (streamId == null) {
            return null;
        }
        for (VcallReportDataForOther data : otherReportMap.values()) {
            if (streamId.equals(data.getStreamID())) {
                return data;
            }
        }
        return null;
    }

    /**
     * Whether playing succeeded.
     */
    public boolean isPlayOK() {
        return playOK;
    }

    public void setPlayOK(boolean playOK) {
        this.playOK = playOK;
    }

    /**
     * Whether drawing of the first frame started.
     */
    public boolean isDrawStart() {
        return firstFrameTime > 0;
    }
}
