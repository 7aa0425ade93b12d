package app.live.splash.widget.picker.util;

import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

/**
 * Styles a platform NumberPicker: the selection divider, the text colour and the width. Where
 * the platform has no public setter (divider colour; divider height and text colour before
 * Android 10), the picker's own fields are set by reflection; a field the platform does not have
 * leaves that style unchanged.
 */
public final class NumberPickerUtils {

    private NumberPickerUtils() {
    }

    public static void setDividerColor(NumberPicker picker, int color) {
        setField(picker, "mSelectionDivider", new ColorDrawable(color));
        picker.invalidate();
    }

    public static void setDividerHeight(NumberPicker picker, int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setSelectionDividerHeight(height);
        } else {
            setField(picker, "mSelectionDividerHeight", height);
            picker.invalidate();
        }
    }

    public static void setTextColor(NumberPicker picker, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(color);
            return;
        }
        // The wheel draws the other values with its paint; the selected value is an EditText.
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        Object paint = getField(picker, "mSelectorWheelPaint");
        if (paint instanceof Paint) {
            ((Paint) paint).setColor(color);
        }
        picker.invalidate();
    }

    public static void setWidth(NumberPicker picker, int width) {
        ViewGroup.LayoutParams params = picker.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params.width = width;
        }
        picker.setLayoutParams(params);
    }

    private static Field findField(String name) {
        try {
            Field field = NumberPicker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            return null;
        }
    }

    private static Object getField(NumberPicker picker, String name) {
        Field field = findField(name);
        if (field == null) {
            return null;
        }
        try {
            return field.get(picker);
        } catch (Exception e) {
            return null;
        }
    }

    private static void setField(NumberPicker picker, String name, Object value) {
        Field field = findField(name);
        if (field == null) {
            return;
        }
        try {
            field.set(picker, value);
        } catch (Exception e) {
            // unchanged
        }
    }
}
