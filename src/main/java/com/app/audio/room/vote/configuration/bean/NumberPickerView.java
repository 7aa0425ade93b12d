package com.app.audio.room.vote.configuration.bean;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.app.livesdk.R;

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
        readDisplayedValues(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readDisplayedValues(context, attrs);
    }

    /**
     * The layout's npv_DisplayedValues are the texts shown at indexes 0, 1, 2 and so on; callers
     * read the picked one through getDisplayedValues.
     */
    private void readDisplayedValues(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberPickerView);
        CharSequence[] values = typedArray.getTextArray(R.styleable.NumberPickerView_npv_DisplayedValues);
        typedArray.recycle();
        if (values != null) {
            String[] displayed = new String[values.length];
            for (int i = 0; i < values.length; i++) {
                displayed[i] = values[i].toString();
            }
            setDisplayedValues(displayed);
        }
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
