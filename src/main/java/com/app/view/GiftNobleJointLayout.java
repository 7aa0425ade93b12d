package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Entry to the nobles page at the gift panel: a tappable bar with one line of text.
 */
public class GiftNobleJointLayout extends FrameLayout {

    private final TextView nobleText;

    public GiftNobleJointLayout(Context context) {
        this(context, null);
    }

    public GiftNobleJointLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftNobleJointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nobleText = new TextView(context);
        nobleText.setSingleLine(true);
        addView(nobleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public void setNobleStr(String text) {
        nobleText.setText(text);
    }
}
