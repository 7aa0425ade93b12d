package com.ralviria.recordlib.service.model.processor;

/**
 * Pull statistics of one remote stream: who and which stream, when it started and ended, and the bitrate, packet-loss and frame-rate buckets collected while it played.
 */
public class VcallReportDataForOther {

    private String beamUserID;
    private String streamID;
    private long startTS;
    private long endTS;
    private long firstFreamTS;
    private long endFreamTS;
    private long firstFrameTime;
    private boolean getVideoData;
    private int statisticsNum;
    private int totalNum;
    private double pullAudioBitrateMin;
    private double pullAudioBitrateMax;
    private double pullVideoBitrateMin;
    private double pullVideoBitrateMax;
    private double pullAudiobitrateTotal;
    private double pullVideobitrateTotal;
    private int pullPktLostRate0;
    private int pullPktLostRate1;
    private int pullPktLostRate2;
    private int pullPktLostRate3;
    private float averageFps;
    private int gear1FpsCount;
    private int gear2FpsCount;
    private int gear3FpsCount;
    private int gear4FpsCount;
    private int gear5FpsCount;
    private int gear1IntervalCount;
    private int gear2IntervalCount;
    private int gear3IntervalCount;
    private int gear4IntervalCount;
    private int gear5IntervalCount;

    public String getBeamUserID() {
        return beamUserID;
    }

    public void setBeamUserID(String beamUserID) {
        this.beamUserID = beamUserID;
    }

    public String getStreamID() {
        return streamID;
    }

    public void setStreamID(String streamID) {
        this.streamID = streamID;
    }

    public long getStartTS() {
        return startTS;
    }

    public void setStartTS(long startTS) {
        this.startTS = startTS;
    }

    public long getEndTS() {
        return endTS;
    }

    public void setEndTS(long endTS) {
        this.endTS = endTS;
    }

    public long getFirstFreamTS() {
        return firstFreamTS;
    }

    public void setFirstFreamTS(long firstFreamTS) {
        this.firstFreamTS = firstFreamTS;
    }

    public long getEndFreamTS() {
        return endFreamTS;
    }

    public void setEndFreamTS(long endFreamTS) {
        this.endFreamTS = endFreamTS;
    }

    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public void setFirstFrameTime(long firstFrameTime) {
        this.firstFrameTime = firstFrameTime;
    }

    public boolean isGetVideoData() {
        return getVideoData;
    }

    public void setGetVideoData(boolean getVideoData) {
        this.getVideoData = getVideoData;
    }

    public int getStatisticsNum() {
        return statisticsNum;
    }

    public void setStatisticsNum(int statisticsNum) {
        this.statisticsNum = statisticsNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public double getPullAudioBitrateMin() {
        return pullAudioBitrateMin;
    }

    public void setPullAudioBitrateMin(double pullAudioBitrateMin) {
        this.pullAudioBitrateMin = pullAudioBitrateMin;
    }

    public double getPullAudioBitrateMax() {
        return pullAudioBitrateMax;
    }

    public void setPullAudioBitrateMax(double pullAudioBitrateMax) {
        this.pullAudioBitrateMax = pullAudioBitrateMax;
    }

    public double getPullVideoBitrateMin() {
        return pullVideoBitrateMin;
    }

    public void setPullVideoBitrateMin(double pullVideoBitrateMin) {
        this.pullVideoBitrateMin = pullVideoBitrateMin;
    }

    public double getPullVideoBitrateMax() {
        return pullVideoBitrateMax;
    }

    public void setPullVideoBitrateMax(double pullVideoBitrateMax) {
        this.pullVideoBitrateMax = pullVideoBitrateMax;
    }

    public double getPullAudiobitrateTotal() {
        return pullAudiobitrateTotal;
    }

    public void setPullAudiobitrateTotal(double pullAudiobitrateTotal) {
        this.pullAudiobitrateTotal = pullAudiobitrateTotal;
    }

    public double getPullVideobitrateTotal() {
        return pullVideobitrateTotal;
    }

    public void setPullVideobitrateTotal(double pullVideobitrateTotal) {
        this.pullVideobitrateTotal = pullVideobitrateTotal;
    }

    public int getPullPktLostRate0() {
        return pullPktLostRate0;
    }

    public void setPullPktLostRate0(int pullPktLostRate0) {
        this.pullPktLostRate0 = pullPktLostRate0;
    }

    public int getPullPktLostRate1() {
        return pullPktLostRate1;
    }

    public void setPullPktLostRate1(int pullPktLostRate1) {
        this.pullPktLostRate1 = pullPktLostRate1;
    }

    public int getPullPktLostRate2() {
        return pullPktLostRate2;
    }

    public void setPullPktLostRate2(int pullPktLostRate2) {
        this.pullPktLostRate2 = pullPktLostRate2;
    }

    public int getPullPktLostRate3() {
        return pullPktLostRate3;
    }

    public void setPullPktLostRate3(int pullPktLostRate3) {
        this.pullPktLostRate3 = pullPktLostRate3;
    }

    public float getAverageFps() {
        return averageFps;
    }

    public void setAverageFps(float averageFps) {
        this.averageFps = averageFps;
    }

    public int getGear1FpsCount() {
        return gear1FpsCount;
    }

    public void setGear1FpsCount(int gear1FpsCount) {
        this.gear1FpsCount = gear1FpsCount;
    }

    public int getGear2FpsCount() {
        return gear2FpsCount;
    }

    public void setGear2FpsCount(int gear2FpsCount) {
        this.gear2FpsCount = gear2FpsCount;
    }

    public int getGear3FpsCount() {
        return gear3FpsCount;
    }

    public void setGear3FpsCount(int gear3FpsCount) {
        this.gear3FpsCount = gear3FpsCount;
    }

    public int getGear4FpsCount() {
        return gear4FpsCount;
    }

    public void setGear4FpsCount(int gear4FpsCount) {
        this.gear4FpsCount = gear4FpsCount;
    }

    public int getGear5FpsCount() {
        return gear5FpsCount;
    }

    public void setGear5FpsCount(int gear5FpsCount) {
        this.gear5FpsCount = gear5FpsCount;
    }

    public int getGear1IntervalCount() {
        return gear1IntervalCount;
    }

    public void setGear1IntervalCount(int gear1IntervalCount) {
        this.gear1IntervalCount = gear1IntervalCount;
    }

    public int getGear2IntervalCount() {
        return gear2IntervalCount;
    }

    public void setGear2IntervalCount(int gear2IntervalCount) {
        this.gear2IntervalCount = gear2IntervalCount;
    }

    public int getGear3IntervalCount() {
        return gear3IntervalCount;
    }

    public void setGear3IntervalCount(int gear3IntervalCount) {
        this.gear3IntervalCount = gear3IntervalCount;
    }

    public int getGear4IntervalCount() {
        return gear4IntervalCount;
    }

    public void setGear4IntervalCount(int gear4IntervalCount) {
        this.gear4IntervalCount = gear4IntervalCount;
    }

    public int getGear5IntervalCount() {
        return gear5IntervalCount;
    }

    public void setGear5IntervalCount(int gear5IntervalCount) {
        this.gear5IntervalCount = gear5IntervalCount;
    }

}
