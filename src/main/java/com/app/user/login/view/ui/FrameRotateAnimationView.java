/*
 * Draws a bitmap that turns in 45 degree steps, as a spinner. Once started, a Timer fires every
 * 150 ms on a background thread and posts a message to RotateHandler. While the view is running,
 * the handler invalidates the view on its own thread, and each onDraw advances the angle and draws
 * the rotated bitmap. With auto_rotate set, attaching to a window and becoming visible start the
 * timer; detaching always stops it, and with auto_rotate so does being hidden.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.app.livecommon.R;

import java.util.Timer;
import java.util.TimerTask;

public class FrameRotateAnimationView extends ImageView
{
    /**
     * Created with the view, on the thread that builds it, so invalidate runs there and not on the
     * Timer thread.
     */
    public RotateHandler handler = new RotateHandler();
    public boolean running = false;
    /**
     * Goes 45, 90, ... 360 and then back to 45, giving eight frames per full turn.
     */
    public int currentAngle = 0;
    public int angleStep = 45;
    public Bitmap bitmap = null;
    public Matrix matrix = new Matrix();

    public int sourceResId;

    public boolean autoRotate;

    public Timer timer = null;
    public class RotateHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Ticks that arrive after stop, including messages already queued, cause no redraw.
            if(!running)
            {
                return;
            }
            
            if (msg.what == -889537735)
            {
                FrameRotateAnimationView.this.invalidate();
            }
            
            super.handleMessage(msg);
        }
    }
    
    public FrameRotateAnimationView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    public FrameRotateAnimationView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        // rotate_src defaults to the loading icon and auto_rotate to false; the TypedArray is
        // recycled once both are read.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.FrameRotateAnimationView, defStyle, 0);
        this.sourceResId =  array.getResourceId(R.styleable.FrameRotateAnimationView_rotate_src, R.drawable.photostrim_tag_loading_icon_cycle);
        this.autoRotate =  array.getBoolean(R.styleable.FrameRotateAnimationView_auto_rotate, false);
        array.recycle();
    }
    /**
     * Returns at once while already running; the first tick comes after 150 ms and then one every
     * 150 ms, so a full turn of eight steps takes about 1.2 s.
     */
    public void start()
    {
        if (running)
        {
            return;
        }
        running = true;
        timer = new Timer();
        task = new RotateTask();
        timer.schedule(task, 150, 150);
    }

    public TimerTask task;

    /**
     * Cancels both the timer and its task and clears running; it can be called when nothing is
     * running.
     */
    public void stop()
    {

        if(timer != null)
        {
            timer.cancel();
            timer=null;
        }
        if(task != null)
        {
            task.cancel();
            task = null;
        }

        running = false;
    }
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if(autoRotate) {
            start();
        }
    }
    @Override
    public void onDetachedFromWindow()
    {
        // Both branches stop, so the timer is cancelled whenever the view leaves its window.
        if(autoRotate) {
            stop();
        }else {
            stop();
        }
        super.onDetachedFromWindow();
    }
    @Override
    public void onDraw(Canvas canvas)
    {
        canvas.save();
        // The bitmap is decoded once, on the first draw, and kept; super.onDraw isn't called, so
        // only this bitmap is drawn and not the ImageView's own drawable.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), this.sourceResId);
        }
        
        // Every draw advances the angle, so redraws from any other cause also step the rotation.
        currentAngle += angleStep;
        
        if(currentAngle > 360) {
            currentAngle = angleStep;
        }
        
        // Turns about the bitmap's centre, by integer halves of its size, and draws it at the
        // view's top-left corner.
        matrix.setRotate(currentAngle, bitmap.getWidth() / 2 , bitmap.getHeight() / 2 );
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.restore();
    }
    
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
    	super.onVisibilityChanged(changedView, visibility);
    	if(autoRotate) {
	    	// Rotation runs only when both the changed view and this view are VISIBLE; any other
	    	// state stops it.
	    	if(visibility == View.VISIBLE && this.getVisibility() == View.VISIBLE) {
	    		start();
	    	}else {
	    		stop();
	    	}
    	}
    }

    /**
     * Runs on the Timer's background thread and only posts a message, so all drawing stays with
     * the handler.
     */
    private class RotateTask extends TimerTask {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(-889537735);
            }
        }
    }
}
