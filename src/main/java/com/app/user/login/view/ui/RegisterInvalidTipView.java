package com.app.user.login.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.livesdk.R;

/**
 * Red banner above the login forms telling why the input is invalid. It slides down into place,
 * stays for displayDuration ms, then slides back up and is set GONE.
 */
public class RegisterInvalidTipView extends LinearLayout {

    public TextView tipTextView;
    public int textColor;
    public float textSize;
    public int displayDuration = 5000;
    public long showTimestamp;

    public TipType tipType = TipType.NORMAL;

    public enum TipType {
        NORMAL,
        PHONE_VERTIFY,
    }

    public RegisterInvalidTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegisterInvalidTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable values are read by index: 0 the text, 1 the text color (white by default), 2
        // the text size (20 by default).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RegisterInvalidTipView);
        String text = typedArray.getString(0);
        textColor = typedArray.getColor(1, Color.parseColor("#FFFFFF"));
        textSize = typedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.register_invalid_tip, this);
        tipTextView = (TextView) findViewById(R.id.register_invalid_tip_tv);
        tipTextView.setTextColor(textColor);
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (text != null) {
            tipTextView.setText(text);
        }
    }

    /**
     * NORMAL uses the attribute text size and 5000 ms; PHONE_VERTIFY a 14 sp text kept for 8000 ms.
     */
    public void setTipType(TipType type) {
        tipType = type;
        switch (type) {
            case PHONE_VERTIFY:
                tipTextView.setTextSize(14);
                displayDuration = 8000;
                break;
            case NORMAL:
            default:
                tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                displayDuration = 5000;
                break;
        }
    }

    /**
     * Shows the string resource tipResId; 0 means no error, so the tip is hidden.
     */
    public void show(int tipResId) {
        if (tipResId == 0) {
            hide();
            return;
        }
        showTip(getContext().getString(tipResId));
    }

    public void showTip(String tipContent) {
        if (tipType != TipType.NORMAL) {
            setTipType(TipType.NORMAL);
        }
        tipTextView.setText(tipContent);
        show();
    }

    /**
     * Slides in the text already set on the tip view (see getTipTv) with the current type.
     */
    public void show() {
        clearAnimation();
        setVisibility(VISIBLE);
        final TranslateAnimation animation = new TranslateAnimation(0, 0, -getHeight(), 0);
        animation.setDuration(500);
        setAnimation(animation);
        animation.startNow();

        // This timestamp is the token for this show; a later show replaces it, so earlier hide
        // messages do nothing.
        showTimestamp = System.currentTimeMillis();
        new TipHideHandler(showTimestamp).sendEmptyMessageDelayed(1, displayDuration);
    }

    public TextView getTipTv() {
        return tipTextView;
    }

    /**
     * Does nothing unless visible; the view becomes GONE only when the slide-up ends.
     */
    public void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        clearAnimation();
        final TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -getHeight());
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });
        setAnimation(animation);
        animation.startNow();
    }

    // Hides the tip only if no newer tip was shown since this one
    public class TipHideHandler extends Handler {

        public long showToken;

        public TipHideHandler(long token) {
            this.showToken = token;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && showTimestamp == showToken) {
                hide();
            }
        }
    }
}
