/*
 * Extends the platform date picker so its month and day wheels can be restyled together while the
 * year wheel stays hidden. Construction finds the framework's internal year, month and day
 * NumberPicker views by system id name and stores them in a shared list. Each styling setter walks
 * that list and passes every non-null wheel to NumberPickerUtils.
 */
package com.app.live.activity.dialog.datepicker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import app.live.splash.widget.picker.util.NumberPickerUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomDatePicker extends DatePicker {
    /**
     * Holds the year, month and day wheels in that order. It stays empty when any system id is
     * missing, and an entry can be null when findViewById finds no such view.
     */
    public List<NumberPicker> pickers;

    public NumberPicker yearPicker;

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // With saving disabled, the picker does not restore its own date after a configuration
        // change, so the owner must set it again.
        setSaveFromParentEnabled(false);
        setSaveEnabled(false);
        getAllNumberPicker();
    }

    private void getAllNumberPicker() {
        pickers = new ArrayList<>();
        Resources system = Resources.getSystem();
        // getIdentifier returns 0 for a name the framework lacks, and the check below then leaves
        // the list empty.
        int yearId = system.getIdentifier("year", "id", "android");
        int monthId = system.getIdentifier("month", "id", "android");
        int dayOfMonthId = system.getIdentifier("day", "id", "android");

        if (dayOfMonthId != 0 && monthId != 0 && yearId != 0) {
            yearPicker = this.findViewById(yearId);
            NumberPicker monthPicker = this.findViewById(monthId);
            NumberPicker dayOfMonthPicker = this.findViewById(dayOfMonthId);

            if (yearPicker != null) {
                // Only the month and day wheels stay visible. The year wheel is still added to the
                // list, so it gets the same styling.
                yearPicker.setVisibility(View.GONE);
            }

            pickers.add(yearPicker);
            pickers.add(monthPicker);
            pickers.add(dayOfMonthPicker);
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
