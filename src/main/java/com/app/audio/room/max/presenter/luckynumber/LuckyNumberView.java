/*
 * Shows two numbers, each paired with an animated image. All four children start invisible.
 * showNumber reveals a pair's image, sets its number text while keeping it hidden, and after 1200
 * ms runs ShowTextAnimTask for that pair on the main thread. Pending tasks are dropped once the
 * view is detached.
 */
package com.app.audio.room.max.presenter.luckynumber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;

import app.room.luckynumber.ShowTextAnimTask;

public class LuckyNumberView extends FrameLayout {
    public static final int DEFAULT_NUMBER = 0;
    /**
     * Runs tasks on the main thread; shared by both sides, so one clear cancels every pending
     * reveal.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ServerFrescoImage leftGifView;
    public ServerFrescoImage rightGifView;
    public TextView leftNumberView;
    public TextView rightNumberView;

    /**
     * Both constructors inflate the layout and hide the children.
     */
    public LuckyNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void clearCallbacks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_lucky_number, this, true);
        leftGifView = findViewById(R.id.luckyNumberGifLeft);
        rightGifView = findViewById(R.id.luckyNumberGifRight);
        leftNumberView = findViewById(R.id.luckyNumberLeft);
        rightNumberView = findViewById(R.id.luckyNumberRight);
        leftGifView.setVisibility(View.INVISIBLE);
        rightGifView.setVisibility(View.INVISIBLE);
        leftNumberView.setVisibility(View.INVISIBLE);
        rightNumberView.setVisibility(View.INVISIBLE);
    }

    /**
     * Does nothing if either view is null. The text is set before the delay, so the task only has
     * to act on views already filled in; each call queues another task.
     */
    public final void showNumber(final ServerFrescoImage gifView, final TextView numberView, final int number) {
        if (gifView == null || numberView == null) {
            return;
        }

        gifView.setVisibility(View.VISIBLE);
        numberView.setVisibility(View.INVISIBLE);
        numberView.setText(String.valueOf(number));

        handler.postDelayed(new ShowTextAnimTask(this, gifView, numberView), 1200L);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the callbacks so queued tasks never run against a detached view.
        clearAnimation();
        clearCallbacks();
    }

    public LuckyNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
