/*
 * A compound view that inflates a shared login layout into itself and exposes its title, progress
 * and description text views as public fields for callers to fill.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;

public class LoginCommonLayout extends LinearLayout {
    public TextView titleView;
    public TextView progressView;
    public TextView descView;
    public LoginCommonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginCommonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this as the parent, so findViewById searches the new children. A field stays
     * null if the layout lacks that id.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_login_view,this);
        titleView = findViewById(R.id.login_title_tv);
        progressView = findViewById(R.id.login_progress_tv);
        descView = findViewById(R.id.login_desc_tv);
    }

}
