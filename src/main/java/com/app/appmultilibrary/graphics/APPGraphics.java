/*
 * Declares static native entry points that move data between heap byte arrays, ByteBuffers,
 * Bitmaps and raw addresses held as long, plus routines that take per-plane YUV geometry. The
 * class holds no Java state: each call passes its own width, height, pixel and row strides, source
 * start offsets and destination, and gets back an int, or a long or ByteBuffer for the address
 * helpers. NativeLibLoader.loadNativeLibrary runs once, at class initialization, which happens
 * before the first of these methods is called.
 */
package com.app.appmultilibrary.graphics;

import android.graphics.Bitmap;

import app.graphics.NativeLibLoader;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class APPGraphics {

    static {
        // Class initialization runs this once, before any static method here executes.
        NativeLibLoader.loadNativeLibrary();
    }


    /**
     * The four copy helpers share one shape: a source, a source start position, a destination, a
     * destination start position and a size, returning an int.
     */
    public static native int copyByteBufferToByteArray(ByteBuffer srcBuffer, int srcStartPos,
                                                       byte[] dstArray, int dstStartPos,
                                                       int size);

    public static native int copyByteArrayToByteBuffer(byte[] srcArray, int srcStartPos,
                                                       ByteBuffer dstBuffer, int dstStartPos,
                                                       int size);

    /**
     * The destination is a raw address held as a long, the same type allocNativeBuffer returns,
     * with its own start position.
     */
    public static native int copyByteArrayToMemory(byte[] byteArray, int byteArrayStartPos,
                                                   long memoryDestAddr, int memoryDestStartPos,
                                                   int size);

    public static native int copyByteBufferToByteBuffer(ByteBuffer srcBuffer, int srcStartPos,
                                                        ByteBuffer dstBuffer, int dstStartPos,
                                                        int size);

    /**
     * Takes a raw address as a long, of the type allocNativeBuffer returns, together with a size
     * and stride, and returns a ByteBuffer.
     */
    public static native ByteBuffer createDirectBufferWrapper(long memoryAddr, int memorySize, int stride);

    /**
     * The Bitmap comes first and the array second here, while createNV21DataFromBitmap takes the
     * array first; keep the order straight when switching between them.
     */
    public static native int createBitmapFromNV21Data(Bitmap bitmap, byte[] nv21Data, int width, int height, int stride);

    public static native int createNV21DataFromBitmap(byte[] nv21Data, int stride, Bitmap bitmap);

    /**
     * Writes into two separate ByteBuffers, each with its own stride, instead of a single array.
     */
    public static native int createSplitNV21DataFromBitmapBuffer(Bitmap bitmap, ByteBuffer yBuffer, int yStride, ByteBuffer uvBuffer, int uvStride);

    /**
     * The source is typed java.nio.Buffer, so any Buffer subtype compiles here; the output is a
     * heap byte array, with a rotate value and a mirror flag.
     */
    public static native int rgbaToI420(Buffer rgbaBuffer, int width, int height, int rotate, byte[] i420Buffer, boolean isMirrored);


    /**
     * Returns a long computed from two plane buffers.
     */
    public static native long getPlaneBufferAddressDiff(ByteBuffer plane1, ByteBuffer plane2);

    /**
     * The Array and Buffer forms of each conversion take the same width, height and stride
     * parameters and differ only in whether the source planes are heap byte arrays or ByteBuffers;
     * every plane comes with its own start position, and all of them write to a ByteBuffer
     * dstBuffer.
     */
    public static native int i444ToNV21Array(int width, int height,
                                             int y_pixelstride, int y_rowstride,
                                             int u_pixelstride, int u_rowstride,
                                             byte[] srcBufferv, int yStartPos,
                                             byte[] srcBufferu, int uStartPos,
                                             byte[] srcBufferY, int vStartPos,
                                             ByteBuffer dstBuffer);

    public static native int i444ToNV21Buffer(int width, int height,
                                              int y_pixelstride, int y_rowstride,
                                              int u_pixelstride, int u_rowstride,
                                              ByteBuffer srcBufferv, int yStartPos,
                                              ByteBuffer srcBufferu, int uStartPos,
                                              ByteBuffer srcBufferY, int vStartPos,
                                              ByteBuffer dstBuffer);

    /**
     * The semi-planar forms take one Y source and one combined UV source, so they need two start
     * positions instead of three and a single pair of UV strides.
     */
    public static native int yuv444spToYUV420spArray(int width, int height,
                                                     int y_pixelstride, int y_rowstride,
                                                     int uv_pixelstride, int uv_rowstride,
                                                     byte[] y_arr, int yPos,
                                                     byte[] uv_arr, int uvPos,
                                                     ByteBuffer dstBuffer);
    public static native int yuv444spToYUV420spBuffer(int width, int height,
                                                      int y_pixelstride, int y_rowstride,
                                                      int uv_pixelstride, int uv_rowstride,
                                                      ByteBuffer y_buffer, int yPos,
                                                      ByteBuffer uv_buffer, int uvPos,
                                                      ByteBuffer dstBuffer);
    public static native int yuv422spToYUV420spArray(int width, int height,
                                                     int y_pixelstride, int y_rowstride,
                                                     int uv_pixelstride, int uv_rowstride,
                                                     byte[] y_arr, int yPos,
                                                     byte[] uv_arr, int uvPos,
                                                     ByteBuffer dstBuffer);
    public static native int yuv422spToYUV420spBuffer(int width, int height,
                                                      int y_pixelstride, int y_rowstride,
                                                      int uv_pixelstride, int uv_rowstride,
                                                      ByteBuffer y_buffer, int yPos,
                                                      ByteBuffer uv_buffer, int uvPos,
                                                      ByteBuffer dstBuffer);

    public static native int i422ToNV21Array(int width, int height,
                                             int y_pixelstride, int y_rowstride,
                                             int u_pixelstride, int u_rowstride,
                                             byte[] ybuffer, int yStartPos,
                                             byte[] ubuffer, int uStartPos,
                                             byte[] vBuffer, int vStartPos,
                                             ByteBuffer dstBuffer);
    public static native int i422ToNV21Buffer(int width, int height,
                                              int y_pixelstride, int y_rowstride,
                                              int u_pixelstride, int u_rowstride,
                                              ByteBuffer ybuffer, int yStartPos,
                                              ByteBuffer ubuffer, int uStartPos,
                                              ByteBuffer vBuffer, int vStartPos,
                                              ByteBuffer dstBuffer);

    public static native int i420ToNV21Array(int width, int height,
                                             int y_pixelstride, int y_rowstride,
                                             int u_pixelstride, int u_rowstride,
                                             byte[] ybuffer, int yStartPos,
                                             byte[] ubuffer, int uStartPos,
                                             byte[] vbuffer, int vStartPos,
                                             ByteBuffer dstBuffer);


    public static native int i420ToNV21Buffer(int width, int height,
                                              int y_pixelstride, int y_rowstride,
                                              int u_pixelstride, int u_rowstride,
                                              ByteBuffer ybuffer, int yStartPos,
                                              ByteBuffer ubuffer, int uStartPos,
                                              ByteBuffer vbuffer, int vStartPos,
                                              ByteBuffer dstBuffer);


    /**
     * This copy takes one Y and one UV ByteBuffer; the Array form below takes heap byte arrays
     * with the same geometry.
     */
    public static native int yuv420SemiPlanarCopyBuffer(int width, int height,
                                                         int y_pixelstride, int y_rowstride,
                                                         int uv_pixelstride, int uv_rowstride,
                                                         ByteBuffer ybuffer, int yStartPos,
                                                         ByteBuffer uvbuffer, int uvStartPos,
                                                         ByteBuffer dstBuffer);
    public static native int yuv420SemiPlanarCopyArray(int width, int height,
                                                        int y_pixelstride, int y_rowstride,
                                                        int uv_pixelstride, int uv_rowstride,
                                                        byte[] ybuffer, int yStartPos,
                                                        byte[] uvbuffer, int uvStartPos,
                                                        ByteBuffer dstBuffer);

    /**
     * Unlike the other conversions, this one takes three source buffers and adds dstStartPos for
     * the destination.
     */
    public static native int yuv420SemiPlanarCopySplitBuffer(int width, int height,
                                                              int y_pixelstride, int y_rowstride,
                                                              int u_pixelstride, int u_rowstride,
                                                              ByteBuffer ybuffer, int yStartPos,
                                                              ByteBuffer ubuffer, int uStartPos,
                                                              ByteBuffer vBuffer, int vStartPos,
                                                              ByteBuffer dstBuffer, int dstStartPos);

    /**
     * Both bitmaps are typed Object, so the compiler accepts any reference here; paramType is
     * passed through unchanged.
     */
    public static native int blendBitmap(Object dstBmp, Object srcBmp,int paramType);

    public static native int copyBitmap(Object dstBmp, Object srcBmp);

    /**
     * The Auto forms add a read length after each plane's start position, and they take
     * ByteBuffers only.
     */
    public static native int yuv422ToNV21BufferAuto(int width, int height,
                                                     int y_pixelstride, int y_rowstride,
                                                     int u_pixelstride, int u_rowstride,
                                                     ByteBuffer ybuffer, int yStartPos,int read_y_length,
                                                     ByteBuffer uv_buffer, int uvStartPos,int read_u_length,
                                                     ByteBuffer vu_buffer, int vuStartPos,int read_v_length,
                                                     ByteBuffer dstBuffer);

    public static native int yuv444ToNV21BufferAuto(int width, int height,
                                                     int y_pixelstride, int y_rowstride,
                                                     int u_pixelstride, int u_rowstride,
                                                     ByteBuffer ybuffer, int yStartPos,int read_y_length,
                                                     ByteBuffer u_buffer, int uStartPos,int read_u_length,
                                                     ByteBuffer v_buffer, int vStartPos,int read_v_length,
                                                     ByteBuffer dstBuffer);
    public static native int yuv420ToNV21BufferAuto(int width, int height,
                                                     int y_pixelstride, int y_rowstride,
                                                     int u_pixelstride, int u_rowstride,
                                                     ByteBuffer ybuffer, int yStartPos,int read_y_length,
                                                     ByteBuffer u_buffer, int uStartPos,int read_u_length,
                                                     ByteBuffer v_buffer, int vStartPos,int read_v_length,
                                                     ByteBuffer dstBuffer);

    /**
     * The source is a java.nio.Buffer; the destination is a heap array with a start position and
     * stride, followed by rotate, format and mode ints.
     */
    public static native int i420ToRgba(Buffer srcBuffer, int width, int height, byte[] dstBuffer, int dstStartPos, int stride, int rotate, int format, int mode);

    /**
     * Takes no destination: the only array it receives is i420, and it returns only an int.
     */
    public static native int i420To420sp(int width, int height, byte[] i420);

    /**
     * Returns a raw address as a long, the same type that freeNativeBuffer, copyByteArrayToMemory
     * and createDirectBufferWrapper accept.
     */
    public static native long allocNativeBuffer(int bufferSize);

    /**
     * Takes an address of the type allocNativeBuffer returns and reports an int.
     */
    public static native int freeNativeBuffer(long bufferAddr);



}
