package com.ralviria.recordlib.service.model.base;

/**
 * One unit of media passed between processors, stamped with its capture time in nanoseconds.
 */
public abstract class Frame {

    /**
     * Receives the frames a processor puts out.
     */
    public interface Listener {
        void onNewFrame(Frame frame);
    }

    private long timeStamp;

    public static long currentTimeStampNanos() {
        return System.nanoTime();
    }

    public long timeStamp() {
        return timeStamp;
    }

    public void timeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
