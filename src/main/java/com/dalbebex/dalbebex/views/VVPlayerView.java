/*
 * Transparent SurfaceView that forwards its surface's lifecycle to VVGiftPlayerRuntime. Each
 * created, changed or destroyed callback updates surfaceState and passes holder.getSurface() to
 * the matching wrapper, which records or forgets the surface used for playback. Every constructor
 * runs init, which attaches the shared DefaultEventListener and registers the view as its holder's
 * callback.
 */
package com.dalbebex.dalbebex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalbebex.dalbebex.runtime.VVGiftPlayerRuntime;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class VVPlayerView extends SurfaceView implements SurfaceHolder.Callback {
    public interface EventListener2 {
    }

    public static class DefaultEventListener implements EventListener2 {
        public static DefaultEventListener instance;

        public DefaultEventListener() {
        }
    }


    public EventListener2 eventListener;

    /**
     * Latest surface event: 0 for destroyed or not yet created, 1 for created, 2 for changed; it
     * is atomic so other threads can read it through getSurfaceState.
     */
    public AtomicInteger surfaceState = new AtomicInteger(0);

    public VVPlayerView(Context context) {
        super(context);
        init();
    }

    public VVPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VVPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Double-checked under the class lock so that all views share one lazily created instance.
        if (DefaultEventListener.instance == null) {
            synchronized (DefaultEventListener.class) {
                if (DefaultEventListener.instance == null) {
                    DefaultEventListener.instance = new DefaultEventListener();
                }
            }
        }
        setEventListener(DefaultEventListener.instance);

        final SurfaceHolder holder = getHolder();
        if (holder != null) {
            holder.addCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Painting with CLEAR after super.draw turns whatever the view drew into transparent
        // pixels, so the surface behind shows through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    public int getSurfaceState() {
        return surfaceState.get();
    }

    public EventListener2 getEventListener() {
        return eventListener;
    }

    /**
     * Setting null stops forwarding surface events to the runtime; any listener other than a
     * DefaultEventListener makes the surface callbacks throw ClassCastException at the cast.
     */
    public void setEventListener(EventListener2 listener) {
        eventListener = listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        String event = "SURFACE_CHANGED " + holder;
        surfaceState.set(2);
        if (eventListener != null) {
            Objects.requireNonNull((DefaultEventListener) eventListener);
            int res = VVGiftPlayerRuntime.onDeviceChangedWrapper(holder.getSurface());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        String event = "SURFACE_CREATED " + holder;
        // The state changes before the runtime call, so it is updated even when forwarding is off.
        surfaceState.set(1);
        if (eventListener != null) {
            Objects.requireNonNull((DefaultEventListener) eventListener);
            int res = VVGiftPlayerRuntime.onDeviceCreatedWrapper(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        String event = "SURFACE_DESTROYED " + holder;
        surfaceState.set(0);
        if (eventListener != null) {
            Objects.requireNonNull((DefaultEventListener) eventListener);
            int res = VVGiftPlayerRuntime.onDeviceDestroyedWrapper(holder.getSurface());
        }
    }
}
