/*
 * Describes one mixed output stream: canvas size, frame rate, bitrate, the per-user input tiles
 * placed on the canvas, push target strings and background. All fields are public with only Java's
 * zero or null defaults, so callers must fill each one they need.
 */
package com.lanvitor.rtc.entity;

import java.util.List;

public class LVMixStreamConfig {

    /**
     * outputFps: 混流合成流帧率.
     */
    public int outputFps;

    /**
     * outputBitrate: 混流合成流比特率
     */
    public int outputBitrate;

    /**
     * width：混流合成流画布宽度。
     */
    public int width;

    /**
     * height：混流合成流画布高度。
     */
    public int height;

    /**
     * inputStreamList：混流合成配置图参数
     */
    public List<LVMixStreamInput> inputStreamList;

    /**
     * Null until assigned. toString prints it through List.toString.
     */
    public List<String> pushUrls;

    /**
     * Stored and printed as given, with no parsing here.
     */
    public String outputBackgroundColor;

    public String outputBackgroundImage;

    @Override
    public String toString() {
        return "LVMixStreamConfig{" +
                "outputFps=" + outputFps +
                ", outputBitrate=" + outputBitrate +
                ", width=" + width +
                ", height=" + height +
                ", pushUrls=" + pushUrls +
                ", inputStreamList=" + inputStreamList +
                ", outputBackgroundColor='" + outputBackgroundColor + '\'' +
                ", outputBackgroundImage='" + outputBackgroundImage + '\'' +
                '}';
    }
}
