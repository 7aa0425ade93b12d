/*
 * A spin button showing a number label, a price, a coin or coupon icon and a "free" line. setTexts
 * changes a label only when given non-empty text. setIsFree shows or hides the free line. setMode
 * switches the icon and the price color between coupon and coin styles.
 */
package com.app.game.wellania.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

public class WellaNiaBtnView extends FrameLayout {

    public TextView numberText;
    public TextView priceText;
    public View freeLine;
    public LMCommonImageView coinIcon;

    public WellaNiaBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WellaNiaBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_lucky_plate_btn, this, true);
        numberText = findViewById(R.id.lucky_wheel_btn_number);
        priceText = findViewById(R.id.lucky_wheel_btn_price);
        Group coinGroup = findViewById(R.id.lucky_wheel_btn_group_coin);
        freeLine = findViewById(R.id.free_line);
        coinIcon = findViewById(R.id.lucky_wheel_btn_coin);
        // The button starts in the paid state, with the free line GONE.
        setIsFree(false);
    }

    public void setTexts(String number, String price) {
        // A null or empty value leaves the label's current text unchanged, so this method can't
        // clear a label.
        if (!TextUtils.isEmpty(number) && numberText != null) {
            numberText.setText(number);
        }
        if (!TextUtils.isEmpty(price) && priceText != null) {
            priceText.setText(price);
        }
    }

    public void setIsFree(boolean isFree) {
        if (isFree) {
            freeLine.setVisibility(View.VISIBLE);
        } else {
            freeLine.setVisibility(View.GONE);
        }
    }
    public void setMode(WellaNiaMode mode){
        if(coinIcon != null && priceText != null) {
            // Coupon mode uses the coupon icon and an opaque ARGB price color. Any other value,
            // including Gold or null, gets the small coin icon and the other color.
            if (mode == WellaNiaMode.Coupon) {
                coinIcon.setImageResource(R.drawable.lucky_plate_coupon);
                priceText.setTextColor(0xFF7BE4F4);
            } else {
                coinIcon.setImageResource(R.drawable.icon_coins_small);
                priceText.setTextColor(0xFFFFEC00);
            }
        }
    }
}
