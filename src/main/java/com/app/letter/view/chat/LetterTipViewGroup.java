package com.app.letter.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontally scrolling row of the long-press tip menu of a letter.
 */
public class LetterTipViewGroup extends HorizontalScrollView {

    public LetterTipViewGroup(Context context) {
        super(context);
    }

    public LetterTipViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
