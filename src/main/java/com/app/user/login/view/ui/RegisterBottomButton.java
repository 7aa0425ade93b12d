/*
 * Button-like container that inflates register_btm_btn_layout, centres its TextView label and sets
 * a fixed background drawable. Label text and capitalisation are set through wrapper methods, and
 * the enabled state is shown by changing the alpha.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.livesdk.R;

public final class RegisterBottomButton extends FrameLayout {
    public TextView buttonText;

    public RegisterBottomButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RegisterBottomButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.register_btm_btn_layout, this);
        // The label must exist in the inflated layout; the setters below use it directly.
        this.buttonText = findViewById(R.id.btnTv);
        this.buttonText.setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.voice_login_next_bg);
    }

    public void setBtnText(int textId) {
        buttonText.setText(textId);
    }

    public void setBtnText(CharSequence text) {
        buttonText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons are drawn at 40% opacity; isEnabled is read after the call to super, so
        // the alpha matches the state actually stored.
        setAlpha(isEnabled() ? 1.0f : 0.4f);
    }

    public void setTextAllCap(boolean textAllCap) {
        // Returns early if the label is missing; the constructor otherwise sets it from the
        // inflated layout.
        if (buttonText == null) {
            return;
        }
        buttonText.setAllCaps(textAllCap);
    }
}
