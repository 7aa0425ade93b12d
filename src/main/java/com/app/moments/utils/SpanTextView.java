/*
 * Text view that installs LinkMovementMethod when it is created, so that clickable spans in its
 * text respond to taps.
 */
package com.app.moments.utils;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose clickable spans react to touches through LinkMovementMethod.
 */
public class SpanTextView extends AppCompatTextView {
    public static final int DEFAULT_TYPE = 0;


    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Uses the platform textViewStyle attribute as the default, so ordinary TextView styling
        // applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpanTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a movement method, clickable spans are drawn but receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
