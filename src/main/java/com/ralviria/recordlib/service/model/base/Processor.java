package com.ralviria.recordlib.service.model.base;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A node of the media pipeline: while started, every frame given to onNewFrame is handed to the
 * frame listeners.
 */
public abstract class Processor {

    /**
     * Quality-of-service figures of a running stream.
     */
    public interface QosManager {
        /**
         * Gets a stream's statistics as "key=value" text whenever they are collected.
         */
        interface StatsInfoListener {
            void onStatsInfo(String info);
        }
    }

    /**
     * The listeners frames are handed to.
     */
    public static class FrameListenerMgr {
        private final CopyOnWriteArrayList<Frame.Listener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(Frame.Listener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(Frame.Listener listener) {
            listeners.remove(listener);
        }

        public void removeAllListeners() {
            listeners.clear();
        }

        public void dispatch(Frame frame) {
            for (Frame.Listener listener : listeners) {
                listener.onNewFrame(frame);
            }
        }
    }

    public final FrameListenerMgr mFrameListenerMgr = new FrameListenerMgr();
    public final AtomicBoolean mStarted = new AtomicBoolean(false);

    public void start() {
        mStarted.set(true);
    }

    public void stop() {
        if (mStarted.getAndSet(false)) {
            onStop();
        }
    }

    /**
     * Called once when a started processor stops.
     */
    public void onStop() {
    }

    public boolean isWorking() {
        return mStarted.get();
    }

    public void addFrameListener(Frame.Listener listener) {
        mFrameListenerMgr.addListener(listener);
    }

    public void removeFrameListener(Frame.Listener listener) {
        mFrameListenerMgr.removeListener(listener);
    }

    public void onNewFrame(Frame frame) {
        if (isWorking() && frame != null) {
            mFrameListenerMgr.dispatch(frame);
        }
    }
}
