package com.app.user.login.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.livesdk.R;

/**
 * Row of third-party sign-in buttons under the phone forms: first Twitter, second Google, third
 * Facebook. The screen decides what each tap starts through {@link ThirdLoginListener}.
 */
public class ThirdLoginLayout extends LinearLayout implements View.OnClickListener {
    public ImageView firstOption;
    public ImageView secondOption;
    public ImageView thirdOption;
    public ThirdLoginListener listener;

    public ThirdLoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdLoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_third_login, this);
        firstOption = findViewById(R.id.login_twitter_icon);
        secondOption = findViewById(R.id.login_google_icon);
        thirdOption = findViewById(R.id.login_facebook_icon);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
        thirdOption.setOnClickListener(this);
    }

    public void setOnLoginListener(ThirdLoginListener listener) {
        this.listener = listener;
    }

    /**
     * The options count as shown once the row is attached while visible.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && getVisibility() == VISIBLE) {
            listener.onExposure();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == firstOption) {
            listener.onFirstOptionClick();
        } else if (v == secondOption) {
            listener.onSecondOptionClick();
        } else if (v == thirdOption) {
            listener.onThirdOptionClick();
        }
    }

    public interface ThirdLoginListener {
        void onExposure();

        void onFirstOptionClick();

        void onSecondOptionClick();

        void onThirdOptionClick();
    }
}
