/*
 * One tile of a mix: whose stream it shows, its size, and its x and y position on the canvas sized
 * by LVMixStreamConfig. All fields are public and start at zero or null.
 */
package com.lanvitor.rtc.entity;

public class LVMixStreamInput {

    /**
     * userId：混画Userid
     */
    public String userId;

    /**
     * width：混画子图宽度
     */
    public int width;

    /**
     * height：混画子图高度
     */
    public int height;

    /**
     * xPosition：混画子图在渲染画布中的x位置
     */
    public int xPosition;

    /**
     * yPosition：混画子图在渲染画布中的y位置
     */
    public int yPosition;

    @Override
    public String toString() {
        return "LVMixStreamInput{" +
                "userId='" + userId + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", xPosition=" + xPosition +
                ", yPosition=" + yPosition +
                '}';
    }
}
