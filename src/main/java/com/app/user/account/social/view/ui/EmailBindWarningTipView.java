/*
 * A banner that slides a warning message down from above its place and slides it back out after a
 * delay. The constructor reads text color and size from the RegisterInvalidTipView styleable and
 * styles the inflated layout. showTip sets the text, runs a 500 ms drop-in animation and schedules
 * a hide. The hide handler compares the timestamp it was created with against showTimestamp, so
 * only the hide scheduled by the most recent showTip takes effect.
 */
package com.app.user.account.social.view.ui;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nujoom.live.R;

public class EmailBindWarningTipView extends LinearLayout {

    public TextView tipTextView;
    public int textColor;
    public ImageView warningIcon;
    public float textSize;
    public int displayDuration = 5000;
    /**
     * Updated by every showTip. A pending TipHideHandler hides the view only if this still equals
     * its own token.
     */
    public long showTimestamp;

    /**
     * showTip sets this back to NORMAL before switching on it, which restores the styled text size
     * and a 5000 ms duration.
     */
    public TipType tipType = TipType.NORMAL;
    public LinearLayout containerLayout;

    public enum From {
        EMAIL_BIND,
        OTHER,

    }

    public enum TipType {
        NORMAL,
        PHONE_VERTIFY,

    }

    public EmailBindWarningTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmailBindWarningTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.RegisterInvalidTipView);
        // Styleable index 1 supplies the text color, defaulting to white. Index 2 supplies the
        // size, defaulting to 20sp converted to pixels for this display.
        textColor = typedArray.getColor(1, Color.parseColor("#FFFFFF"));//white
        textSize = typedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.register_invalid_tip, this);
        tipTextView = (TextView) findViewById(R.id.register_invalid_tip_tv);
        warningIcon = (ImageView) findViewById(R.id.warning_img);
        warningIcon.setImageResource(R.drawable.email_bind_warning);
        containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
        tipTextView.setTextColor(textColor);
        // The size is applied in pixels because getDimension already returned pixels.
        tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        containerLayout.setBackgroundColor(Color.parseColor("#FFFF2267"));
    }

    public void showTip(String tipContent) {
        if (tipType != TipType.NORMAL) {
            tipType = TipType.NORMAL;
            switch (tipType) {
                case NORMAL:
                    tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                    displayDuration = 5000;
                    break;

                case PHONE_VERTIFY:
                    tipTextView.setTextSize(14);
                    displayDuration = 8000;
                    break;

                default:
                    break;
            }
        }
        tipTextView.setText(tipContent);
        clearAnimation();
        setVisibility(VISIBLE);
        // Slides from one view height above its place down to its place. Before the first layout
        // getHeight is 0, so no movement shows.
        final TranslateAnimation animation = new TranslateAnimation(0, 0, -getHeight(), 0);
        animation.setDuration(500);
        setAnimation(animation);
        animation.startNow();

        showTimestamp = System.currentTimeMillis();
        // Each call creates a new handler holding this show's timestamp. Message 1 arrives after
        // displayDuration, which is 5000 ms for NORMAL.
        new TipHideHandler(showTimestamp).sendEmptyMessageDelayed(1, displayDuration);
    }

    public TextView getTipTv() {
        return tipTextView;
    }

    public void hideWithAnimation() {
        // Does nothing when the view is already hidden or gone, so repeated hide calls do not
        // replay the animation.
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
                // Visibility changes only after the slide-up ends, so the view stays laid out
                // while it animates.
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
            // Example: showTip at 1000 ms and again at 3000 ms leaves showTimestamp at 3000. The
            // first handler's message at 6000 sees 1000 and does nothing, and the second handler
            // hides the view at 8000.
            if (msg.what == 1
                    && showTimestamp == showToken) {
                hideWithAnimation();
            }
        }
    }
}
