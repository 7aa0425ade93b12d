/*
 * Lists chat messages and hides the soft keyboard when a touch starts on the list. The keyboard
 * call goes through the registered callback, which must be a ChatScrollListener. The touch event
 * then still reaches RecyclerView's normal handling.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.letter.chat.listener.ChatScrollListener;

public class ChatRecyclerView extends RecyclerView {
    public TouchEventCallBack touchCallback;

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchCallback != null) {
                    // A callback of any other TouchEventCallBack type makes this cast throw a
                    // ClassCastException.
                    ChatScrollListener callback = (ChatScrollListener) touchCallback;
                    callback.act.hideKeyboard();
                }
                break;
        }
        // The event is always passed on, so hiding the keyboard does not block scrolling.
        return super.onTouchEvent(event);
    }

    public void setOnTouchEventCallBack(TouchEventCallBack callBack) {
        touchCallback = callBack;
    }

    public ChatRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A marker type with no methods. The class reaches real behaviour only by casting it to
     * ChatScrollListener.
     */
    public interface TouchEventCallBack {
    }
}
