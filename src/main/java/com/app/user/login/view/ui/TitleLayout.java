package com.app.user.login.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.livesdk.R;

/**
 * Title bar of the login and account screens: a back arrow on the left and a text button on the
 * right (skip or close). Each screen shows or hides the two itself and gets the taps through
 * {@link TitleLayoutListener}.
 */
public class TitleLayout extends RelativeLayout implements View.OnClickListener {
    public ImageView backView;
    public TextView rightView;
    public TitleLayoutListener listener;

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_login_title, this);
        backView = findViewById(R.id.title_left);
        backView.setOnClickListener(this);
        rightView = findViewById(R.id.title_right);
        rightView.setOnClickListener(this);
    }

    public void setTitleClickListener(TitleLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == backView) {
            listener.onBackClick();
        } else if (v == rightView) {
            listener.onRightClick();
        }
    }

    public interface TitleLayoutListener {
        void onBackClick();

        void onRightClick();
    }
}
