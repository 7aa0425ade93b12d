package com.app.appmultilibrary.graphics;

import app.graphics.NativeLibLoader;

public class APPYuv420Image {

    static {
        NativeLibLoader.loadNativeLibrary();
    }

    public final static int YV12 = 1;
    public final static int NV21 = 2;

    public int width;
    public int height;
    public byte[] buffer;

    public static byte[] sharedBuffer;

    /**
     * @param bytes  YUV420 image data
     * @param width  image width, even
     * @param height image height, even
     * @param format YV12 or NV21
     */
    public APPYuv420Image(byte[] bytes, int width, int height, int format) {
        if (format != YV12 && format != NV21) {
            throw new IllegalArgumentException("Invalid format.");
        }
        // Width and height must be even and non-negative. Only then does the size check below
        // describe whole chroma planes.
        if (width < 0 || height < 0 || (width & 1) != 0 || (height & 1) != 0) {
            throw new IllegalArgumentException("Invalid width and/or height.");
        }
        // YUV420 holds 1.5 bytes per pixel: a full Y plane plus two quarter-size chroma planes.
        // For example, 640x480 needs 460800 bytes.
        if (bytes == null || bytes.length != width * height * 3 / 2) {
            throw new IllegalArgumentException("Invalid data.");
        }

        // sharedBuffer is reallocated only when an image needs more room than it holds.
        // Instances share this array until then, so building a new image overwrites
        // the data of earlier ones.
        if (sharedBuffer == null || sharedBuffer.length < bytes.length) {
            sharedBuffer = new byte[bytes.length];
        }

        System.arraycopy(bytes, 0, sharedBuffer, 0, bytes.length);
        this.buffer = sharedBuffer;
        this.width = width;
        this.height = height;
    }

    /**
     * 缩放
     */
    public static native void scale(byte[] src, int srcWidth, int srcHeight, byte[] dst,
                                    int dstWidth, int dstHeight);

    /**
     * 调整YUV顺序
     * YV12 <==> NV21
     */
    public static native void swapUV(byte[] src, int width, int height);

    /**
     * 旋转
     */
    public static native void rotate(byte[] src, int width, int height, int rotation);

    /**
     * 裁剪
     */
    public static native void crop(byte[] src, int width, int height, byte[] dst,
                                   int left, int top, int cropWidth, int cropHeight);

    /**
     * 生成图片缓存
     */
    public static native int[] genBitmap(byte[] src, int width, int height);
}
