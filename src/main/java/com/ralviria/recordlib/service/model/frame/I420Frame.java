package com.ralviria.recordlib.service.model.frame;

import com.ralviria.recordlib.service.model.base.Frame;

import java.nio.ByteBuffer;

/**
 * A YUV video picture of one stream (id) and its place on screen (index).
 */
public class I420Frame extends Frame {

    private ByteBuffer data;
    private int width;
    private int height;
    private int yStride;
    private int uStride;
    private int vStride;
    private boolean semiPlanar;
    private int rotationDegrees;
    private int index;
    private String id;
    private int format;

    public void update(ByteBuffer data) {
        this.data = data;
    }

    public void update(byte[] data) {
        this.data = data != null ? ByteBuffer.wrap(data) : null;
    }

    public ByteBuffer data() {
        return data;
    }

    public int width() {
        return width;
    }

    public void width(int width) {
        this.width = width;
    }

    public int height() {
        return height;
    }

    public void height(int height) {
        this.height = height;
    }

    public int yStride() {
        return yStride;
    }

    public void yStride(int yStride) {
        this.yStride = yStride;
    }

    public int uStride() {
        return uStride;
    }

    public void uStride(int uStride) {
        this.uStride = uStride;
    }

    public int vStride() {
        return vStride;
    }

    public void vStride(int vStride) {
        this.vStride = vStride;
    }

    public boolean semiPlanar() {
        return semiPlanar;
    }

    public void semiPlanar(boolean semiPlanar) {
        this.semiPlanar = semiPlanar;
    }

    public int rotationDegrees() {
        return rotationDegrees;
    }

    public void rotationDegrees(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int index() {
        return index;
    }

    public void index(int index) {
        this.index = index;
    }

    public String id() {
        return id;
    }

    public void id(String id) {
        this.id = id;
    }

    public int format() {
        return format;
    }

    public void format(int format) {
        this.format = format;
    }
}
