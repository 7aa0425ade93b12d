/*
 * Turns a press, drag and release on this text view into voice-record events for an
 * AudioViewMoveListener. A press is accepted only if more than minIntervalMs has passed since the
 * previous press and onRecordStart agrees. Dragging up past cancelThreshold pixels fires an enter
 * or leave event on each crossing. Release reports cancel or finish depending on where the finger
 * ended, and the background shows a pressed drawable in between.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.chatview.R;

public class LetterChatAudioSendView extends AppCompatTextView {
    public long minIntervalMs = 500L;//minIntervalTime（单位‘毫秒’）
    public AudioViewMoveListener moveListener;

    /**
     * Stays -1 until the first accepted press. Release reports finish only once it has been set.
     */
    public float startY = -1.0F;
    public float dragDistance;
    public float preDistance;
    /**
     * Raw pixels, measured upward from the press point.
     */
    public int cancelThreshold = 300;

    /**
     * 0 means no press has happened yet, which lets the first press through unconditionally.
     */
    public long lastPressTime;
    public boolean allowPress;
    public long pressTime;

    public LetterChatAudioSendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterChatAudioSendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAudioViewMoveListener(AudioViewMoveListener l) {
        this.moveListener = l;
    }

    //点击音频按钮
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按在此按钮,分解本次滑动事件
                pressTime = System.currentTimeMillis();

                if (lastPressTime == 0) {//第一次点击说话按钮
                    allowPress = true;
                } else {//距上次按下须超过最小间隔
                    // Example: presses at 10000 and 10400 ms differ by 400, which is not over 500,
                    // so the second press is refused.
                    allowPress = (this.pressTime - lastPressTime) > minIntervalMs;
                }


                if (allowPress) {//按下按钮时间大于上次隔 0.5 秒
                    lastPressTime = this.pressTime;

                    if (moveListener != null) {
                        // A refusal returns false, so the rest of this gesture is not delivered.
                        // lastPressTime has already moved, so the next press is timed from this
                        // one.
                        boolean allow = moveListener.onRecordStart();
                        if (!allow) return false;
                    }

                    dragDistance = 0;
                    preDistance = 0;
                    startY = event.getRawY();
                    setBackgroundResource(R.drawable.bg_letterchat_audio_right_check);
                } else {
                    // A refused press still restarts the interval, so rapid tapping keeps being
                    // refused until a gap longer than 500 ms.
                    lastPressTime = this.pressTime;
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Positive when the finger is above the press point. Example: startY 1500 and raw
                // y 1150 give 350, which is over 300, so onEnterCancelArea fires once. preDistance
                // stops it firing again until the distance drops back to 300 or less.
                dragDistance = startY - event.getRawY();
                if (dragDistance > cancelThreshold && preDistance <= cancelThreshold) {
                    if (moveListener != null) {
                        moveListener.onEnterCancelArea();
                    }
                } else if (dragDistance <= cancelThreshold && preDistance > cancelThreshold) {
                    if (moveListener != null) {
                        moveListener.onLeaveCancelArea();
                    }
                }
                preDistance = dragDistance;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses the last move's distance. dragDistance is reset on press, so a release with
                // no move counts as finish.
                if (dragDistance > cancelThreshold) {
                    if (moveListener != null) {
                        moveListener.onRecordCancel();
                    }
                } else {
                    if (moveListener != null && startY != -1) {
                        moveListener.onRecordFinish();
                    }
                }
                setBackgroundResource(R.drawable.bg_letterchat_audio_right);
                break;
        }
        return true;
    }

    //声音按钮接口
    public interface AudioViewMoveListener {
        boolean onRecordStart();//按下时检查是否允许开始
        void onRecordCancel();//上滑超过阈值后松开
        void onRecordFinish();//未超过阈值时松开
        void onEnterCancelArea();//上滑进入取消区域
        void onLeaveCancelArea();//滑回取消区域之外
    }
}
