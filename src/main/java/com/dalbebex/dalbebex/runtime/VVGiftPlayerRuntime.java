/*
 * Java side of the dalbebex gift player: the native calls do the work, and the wrappers keep the
 * current surface in a weak reference guarded by the class lock. onDeviceCreatedWrapper or
 * onDeviceChangedWrapper must record a surface before playWrapper can start playback, and
 * onDeviceDestroyedWrapper forgets it. initializeWrapper releases any earlier player first. At the
 * end of a play, onVVGiftPlayerPlayEndCallback stops playback at once and hands release and the
 * listener notification to mHandler.
 */
package com.dalbebex.dalbebex.runtime;

import android.os.Handler;

import app.flags.RuntimeFlags;

import java.lang.ref.WeakReference;

/**
 * Static bindings to the native dalbebex library. All state is class-wide, so every caller and view
 * shares one player and one surface.
 */
public class VVGiftPlayerRuntime {
    /**
     * Created when the class initializes, so it posts to the Looper of the thread that first uses
     * this class; that thread must have a Looper, or the Handler constructor throws.
     */
    public static final Handler mHandler = new Handler();
    /**
     * Weak, so the runtime never keeps a surface alive by itself; the created and changed wrappers
     * set it, and the destroyed wrapper nulls it.
     */
    public static WeakReference<Object> mWeakSurface;

    public static final int CVRLT_POSITION_TOP = 0;
    public static final int CVRLT_POSITION_CENTER = 1;
    public static final int CVRLT_POSITION_BOTTOM = 2;

    public interface PlayEndListener {
        void onPlayEnd(int palyerId, int state, float mask_gain, int playID, float watermark, float time,
                       int cost_time, int play_count, boolean valid_at_end, boolean stop_by_invalid);
    }

    public static native int initialize(boolean enableLog, String logPath, boolean enableCache, String cachePath, boolean enableMonitor, String monitorPath, Object surface);

    public static native int release();

    public static native int onDeviceCreated(Object surface);

    public static native int onDeviceChanged(Object surface);

    public static native int onDeviceDestroyed(Object surface);

    public static native boolean invalid();

    public static native int play();

    public static native int stop();

    public static native int pause();

    public static native boolean isPaused();

    public static native byte[] allocMatrixBuffer(int matrixSize);

    public static native int fillMatrixData(byte[] matrixBuffer, int validMaskOffset, float align, float x_offset,
                                            float y_offset, float scale, float max_width_scale,
                                            float max_width_time, float margin);

    public static native float duration();

    public static native int state();

    public static native void setRendererLayoutParams(int orientation, float x_ratio, float y_ratio, int style,
                                                      float max_width_ratio);

    public static native int setLogoMatrix(String userKey, int isOrientation, int style,
                                           int inner_res_align_id, int scale_width,
                                           int scale_height, byte[] data);

    public static native int setLogoImage(String mediaKey, Object bitmap, Object matrix);

    public static native void setLogPath(String dir);

    public static void onVVGiftLogCallback(int level, String file, String log) {
    }

    public static void onVVGiftPlayerPlayEndCallback(Object listener, int cvrltKey, int ret, float dur,
                                                     int len, float max_dur, float player_dur, int id, int state,
                                                     boolean with_watermark, boolean force_hide) {
        // stop runs synchronously on the calling thread, before the posted release.
        VVGiftPlayerRuntime.stop();

        // Release and the listener callback run on the handler's thread.
        final PlayEndListener finalListener = (PlayEndListener) listener;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                VVGiftPlayerRuntime.release();
                if (finalListener != null) {
                    // Arguments pass by position, so names shift: cvrltKey arrives as palyerId,
                    // ret as state, dur as mask_gain, len as playID, max_dur as watermark,
                    // player_dur as time, id as cost_time, state as play_count, with_watermark as
                    // valid_at_end and force_hide as stop_by_invalid.
                    finalListener.onPlayEnd(cvrltKey, ret, dur, len, max_dur, player_dur, id, state, with_watermark, force_hide);
                }
            }
        };

        if (mHandler != null) {
            mHandler.post(action);
        }
    }

    /**
     * True only while a surface is recorded, not cleared by onDeviceDestroyedWrapper and not yet
     * garbage-collected; the native invalid check is not consulted.
     */
    public static boolean isValidDevice() {
        synchronized (VVGiftPlayerRuntime.class) {
            if (mWeakSurface == null) {
                return false;
            }

            Object surface = mWeakSurface.get();
            if (surface == null) {
                return false;
            }

            return true;
        }
    }

    public static int initializeWrapper(boolean enableLog, String logPath, boolean enableCache, String cachePath, boolean enableMonitor, String monitorPath, Object surface) {
        // Releasing first makes a repeated initialization replace the previous native player; the
        // release result is ignored.
        VVGiftPlayerRuntime.release();
        return VVGiftPlayerRuntime.initialize(enableLog, logPath, enableCache, cachePath, enableMonitor, monitorPath, surface);
    }

    public static int releaseWrapper() {
        return VVGiftPlayerRuntime.release();
    }

    public static int onDeviceCreatedWrapper(Object surface) {
        synchronized (VVGiftPlayerRuntime.class) {
            mWeakSurface = new WeakReference(surface);
        }
        return VVGiftPlayerRuntime.onDeviceCreated(surface);
    }

    public static int onDeviceDestroyedWrapper(Object surface) {
        synchronized (VVGiftPlayerRuntime.class) {
            if (mWeakSurface != null) {
                // Until a new surface is recorded, playWrapper returns -90000 and isValidDevice
                // returns false.
                mWeakSurface.clear();
            }
            mWeakSurface = null;
        }
        return VVGiftPlayerRuntime.onDeviceDestroyed(surface);
    }

    public static int onDeviceChangedWrapper(Object surface) {
        synchronized (VVGiftPlayerRuntime.class) {
            mWeakSurface = new WeakReference(surface);
        }
        return VVGiftPlayerRuntime.onDeviceChanged(surface);
    }

    public static int playWrapper() {
        Object surface = null;
        // The unlocked check is only a fast path; the value is read again under the lock because
        // the destroyed wrapper may null it in between.
        if (mWeakSurface != null) {
            synchronized (VVGiftPlayerRuntime.class) {
                if (mWeakSurface != null) {
                    surface = mWeakSurface.get();
                }
            }

        }
        if (surface == null) {
            return -90000;
        }
        // The native created event is replayed with the recorded surface on every play, without
        // touching mWeakSurface; any non-zero result returns -20000 before play is called.
        int ret = onDeviceCreated(surface);
        if (ret != 0) {
            return -20000;
        }

        return VVGiftPlayerRuntime.play();
    }

    static {
        // The flag is shared with DalbeBexPlayerRuntime, so the library loads once, whichever class
        // initializes first.
        synchronized (RuntimeFlags.initialized) {
            if (RuntimeFlags.initialized.compareAndSet(false, true)) {
                try {
                    System.loadLibrary("dalbebex");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
