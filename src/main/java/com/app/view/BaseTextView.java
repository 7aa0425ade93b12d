/*
 * TextView that keeps drawing errors from crashing the app. When given a
 * ClickableSpanMovementMethod, it reports touches as handled only while that method holds a
 * pressed span.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.util.BugReportUtil;

import app.view.anim.ClickableSpanMovementMethod;

public class BaseTextView extends TextView {


    public BaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from drawing is printed and sent to BugReportUtil with the view's
            // text, and that frame is dropped.
            BugReportUtil.reportBug(2014, 0, getText() + "");
        }
    }


    public ClickableSpanMovementMethod linkTouchMethod;

    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (linkTouchMethod != null) {
            // super runs first so the movement method sees the event. The result is then replaced,
            // so a touch without a pressed span returns false and stays unconsumed for the parent.
            result = linkTouchMethod.mPressedSpan != null;
        }
        return result;
    }


    /**
     * Keeps a reference so onTouchEvent can read mPressedSpan, and installs the method as the
     * movement method.
     */
    public void setLinkTouchMovementMethod(ClickableSpanMovementMethod linkTouchMethod) {
        this.linkTouchMethod = linkTouchMethod;
        setMovementMethod(linkTouchMethod);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
