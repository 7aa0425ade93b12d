/*
 * Snapshot of send-side video and audio statistics: frame, packet, loss, bitrate, bandwidth, RTT
 * and frame-size figures. The sixteen fields are set once, in declaration order, by the sole
 * constructor. They stay public and mutable afterward, and toString prints every one.
 */
package com.lanvitor.rtc.entity;

public class LVVideoStatistic {
    public int videoEncodeFrames;        // 视频编码帧数
    public int videoSentPackets;            // 视频发送数据包数量
    public long videoSentKBytes;            // 上行数据大小
    public int videoFps;            // 当前视频帧率
    public int videoLostPackets;            // 视频丢包数量
    public int audioLostPackets;            // 音频丢包数量
    public int availableSendBandwidth;  // 可用发送带宽
    public int videoAvgEncodeCostMs;      // 摄像头平均编码花费时间
    public int videoBitratebps;             // 当前视频码率
    public int audioBitratebps;             // 当前音频码率
    public int videoRtt;                    // 视频的RTT延时
    public int audioRtt;                    // 音频的RTT延时
    public int videoLostPercent;            // 视频丢包百分比
    public int audioLostPercent;            // 音频丢包百分比
    /**
     * frameWidth and frameHeight carry no unit or meaning beyond what the caller passes in. They
     * are stored and printed like the rest.
     */
    public int frameWidth;
    public int frameHeight;

    /**
     * Arguments are positional and all are int except the third, which is long. Two swapped int
     * arguments therefore still compile and silently land in the wrong fields.
     */
    public LVVideoStatistic(int videoEncodeFrames, int videoSentPackets, long videoSentKBytes, int videoFps, int videoLostPackets, int audioLostPackets, int availableSendBandwidth,
                            int videoAvgEncodeCostMs, int videoBitratebps, int audioBitratebps, int videoRtt, int audioRtt, int videoLostPercent, int audioLostPercent, int frameWidth, int frameHeight) {
        this.videoEncodeFrames = videoEncodeFrames;
        this.videoSentPackets = videoSentPackets;
        this.videoSentKBytes = videoSentKBytes;
        this.videoFps = videoFps;
        this.videoLostPackets = videoLostPackets;
        this.audioLostPackets = audioLostPackets;
        this.availableSendBandwidth = availableSendBandwidth;
        this.videoAvgEncodeCostMs = videoAvgEncodeCostMs;
        this.videoBitratebps = videoBitratebps;
        this.audioBitratebps = audioBitratebps;
        this.videoRtt = videoRtt;
        this.audioRtt = audioRtt;
        this.videoLostPercent = videoLostPercent;
        this.audioLostPercent = audioLostPercent;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    @Override
    public String toString() {
        return "LVVideoStatistic{" +
                "videoEncodeFrames=" + videoEncodeFrames +
                ", videoSentPackets=" + videoSentPackets +
                ", videoSentKBytes=" + videoSentKBytes +
                ", videoFps=" + videoFps +
                ", videoLostPackets=" + videoLostPackets +
                ", audioLostPackets=" + audioLostPackets +
                ", availableSendBandwidth=" + availableSendBandwidth +
                ", videoAvgEncodeCostMs=" + videoAvgEncodeCostMs +
                ", videoBitratebps=" + videoBitratebps +
                ", audioBitratebps=" + audioBitratebps +
                ", videoRtt=" + videoRtt +
                ", audioRtt=" + audioRtt +
                ", videoLostPercent=" + videoLostPercent +
                ", audioLostPercent=" + audioLostPercent +
                ", frameWidth=" + frameWidth +
                ", frameHeight=" + frameHeight +
                '}';
    }

}
