/*
 * A TextView subclass that adds no behaviour of its own and forwards the three standard view
 * constructors. DEFAULT_SIZE holds 32dp converted to pixels once, when the class loads.
 */
package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.base.util.DensityUtil;

public class LetterTipView extends TextView {


    public static final int DEFAULT_SIZE = DensityUtil.dipToPx(32f);

    public LetterTipView(Context context) {
        super(context);
    }

    public LetterTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
