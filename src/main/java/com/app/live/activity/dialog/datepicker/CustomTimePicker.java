/*
 * Extends the platform time picker to expose its internal hour, minute and AM/PM wheels, found by
 * framework id name at construction, so they can be restyled together and given custom ranges. The
 * hour and minute wheels are kept in fields for the range setters. All three go into the list that
 * the styling setters walk, which skips null entries.
 */
package com.app.live.activity.dialog.datepicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import app.live.splash.widget.picker.util.NumberPickerUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTimePicker extends TimePicker {
    /**
     * Filled only when all three system ids resolve; otherwise it stays empty and the styling
     * setters do nothing.
     */
    public List<NumberPicker> pickers;
    public NumberPicker hourPicker;

    public NumberPicker minutePicker;
    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAllNumberPicker();
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAllNumberPicker();
    }
    private void getAllNumberPicker() {
        pickers = new ArrayList<>();
        Resources system = Resources.getSystem();
        int hourId = system.getIdentifier("hour", "id", "android");
        int minuteId = system.getIdentifier("minute", "id", "android");
        int amPmId = system.getIdentifier("amPm", "id", "android");

        if (hourId != 0 && minuteId != 0 && amPmId != 0) {
            hourPicker = this.findViewById(hourId);
            minutePicker = this.findViewById(minuteId);
            NumberPicker amPmPicker = this.findViewById(amPmId);

            pickers.add(hourPicker);
            pickers.add(minutePicker);
            pickers.add(amPmPicker);
        }
    }

    /**
     * Changes the lowest selectable hour, and NumberPicker clamps the current value into the new
     * range. Nothing happens if the hour wheel was not found.
     */
    public void setHourMinValue(int min) {
        if (hourPicker != null) {
            hourPicker.setMinValue(min);
        }
    }
    public void setMinusValues(String []array) {
        if (minutePicker != null) {
            // Displayed values are cleared before the range changes, so the old array is never
            // indexed with the new range.
            minutePicker.setDisplayedValues(null);
            // For {"00","15","30","45"} the range becomes 0..3 and the wheel shows "00". An empty
            // array gives a maximum of -1, which NumberPicker rejects.
            minutePicker.setMaxValue(array.length - 1);
            minutePicker.setMinValue(0);
            minutePicker.setDisplayedValues(array);
            minutePicker.setValue(0);
        }
    }
    /**
     * 设置分割线颜色
     */
    public void setPickerDividerColor(int color) {
        for (NumberPicker np : pickers) {
            if (np != null) {
                NumberPickerUtils.setDividerColor(np, color);
            }
        }
    }

    /**
     * 设置分割线高度
     */
    public void setPickerDividerHeight(int dividerHeight) {
        for (NumberPicker np : pickers) {
            if (np != null) {
                NumberPickerUtils.setDividerHeight(np, dividerHeight);
            }
        }
    }

    /**
     * 设置文字颜色
     */
    public void setPickerTextColor(int pickerTextColor) {
        for (NumberPicker np : pickers) {
            if (np != null) {
                getContext();
                NumberPickerUtils.setTextColor(np, pickerTextColor);
            }
        }
    }

    /**
     * 设置每个NumberPicker的宽度
     */
    public void setPickerWidth(int pickerWidth) {
        for (NumberPicker np : pickers) {
            if (np != null) {
                NumberPickerUtils.setWidth(np, pickerWidth);
            }
        }
    }
}
