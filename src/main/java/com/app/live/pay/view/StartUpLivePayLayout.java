/*
 * Custom ConstraintLayout that inflates the startup pay layout into itself on construction and
 * exposes the inflated root through layoutView.
 */
package com.app.live.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.livesdk.R;

public class StartUpLivePayLayout extends ConstraintLayout {
    public View layoutView;

    public StartUpLivePayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartUpLivePayLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the parent attaches the inflated children to this layout, so the
        // returned view stored in layoutView is this layout itself.
        layoutView = LayoutInflater.from(context).inflate(R.layout.layout_start_uplive_pay, this);
        TextView tvPayRemain =  layoutView.findViewById(R.id.tv_pay_remain);
    }

    /**
     * 支付倒计时
     */
    private long getCountDownTime() {
        return 0L;
    }

}
