package com.app.letter.view.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Name of a conversation in the message list: one line, cut with an ellipsis at the end.
 */
public class LetterUserNameTextView extends AppCompatTextView {

    public LetterUserNameTextView(Context context) {
        this(context, null);
    }

    public LetterUserNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
