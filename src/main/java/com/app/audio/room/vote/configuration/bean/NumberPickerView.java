package com.app.audio.room.vote.configuration.bean;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The wheel the vote settings pick a count or a round from: the platform NumberPicker, with a
 * typeface for its numbers and a change listener that is told the old and the new index.
 */
public class NumberPickerView extends NumberPicker {

    /**
     * Told each time the picked index changes.
     */
    public interface ValueChangeListener {
        void updateButtonState(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the typeface of the numbers shown in the wheel.
     */
    public void setContentTextTypeface(Typeface typeface) {
        setTypeface(this, typeface);
    }

    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }

    public void setOnValueChangedListener(final ValueChangeListener listener) {
        if (listener == null) {
            setOnValueChangedListener((OnValueChangeListener) null);
            return;
        }
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.updateButtonState(NumberPickerView.this, oldVal, newVal);
            }
        });
    }
}
