/*
 * Builds a date picker in a MemoryDialog anchored to the bottom of the screen. The constructor
 * inflates the layout, bounds the picker's range, and wires the change, close, confirm, cancel and
 * dismiss listeners. show() then sizes and places the window. Picker changes land in the year,
 * month and day fields, which getDateText formats as year-month-day. Cancelling notifies the
 * callback, and dismissal sets the dialog field to null.
 */
package app.chat.room;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.app.livesdk.R;

import app.common.helper.CommonHelper;
import app.ui.dialog.MemoryDialog;
import app.core.base.util.DensityUtil;
import app.core.base.util.DensityUtil;

import java.util.Calendar;

public class DatePickerDialog implements DialogInterface.OnCancelListener {
    /**
     * Set to true by the change listener on any picker change.
     */
    public boolean dateChanged;
    public Dialog secondaryDialog;
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;
    /**
     * Set by the caller; when null, cancellation is not reported.
     */
    public DatePickerCallback callback;
    public boolean dateSelectable = true;
    public Context context;
    public int year;
    /**
     * Zero-based, as DatePicker and getDateText expect.
     */
    public int month;
    public int day;
    public Dialog dialog;
    public DatePicker datePicker;
    public View closeButton;

    /**
     * Takes a one-based month. HTC devices on API 22 get the raw context and a separate window
     * height in show().
     */
    public DatePickerDialog(Context context, int year, int month, int day, boolean dateSelectable) {
        // HTC devices on API 22 keep the caller's theme
        if (DensityUtil.isHtc() && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.context = context;
        } else {
            this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }

        this.year = year;
        // For example, month 3 from the caller is stored as 2.
        this.month = month - 1;
        this.day = day;
        this.dateSelectable = dateSelectable;
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_my_date_picker, null);
        this.dialog = new MemoryDialog(this.context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(view);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setOnCancelListener(this);
        this.dialog.setOnDismissListener(new DatePickerDismissListener(this));
        this.datePicker = view.findViewById(R.id.date_picker);

        // Any exception while configuring the picker is printed, and construction still goes on to
        // wire the buttons.
        try {
            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, so the lower bound is 1 February 1970, 23:00 local
            // time; the upper bound set next is the current moment.
            calendar.set(1970, 1, 1, 23, 0, 0);
            this.datePicker.setMinDate(calendar.getTimeInMillis());
            this.datePicker.setMaxDate(System.currentTimeMillis());
            this.datePicker.init(this.year, this.month, this.day, new DatePickerChangedListener(this));
            this.datePicker.setCalendarViewShown(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.closeButton = view.findViewById(R.id.close);
        this.closeButton.setOnClickListener(new DatePickerCloseListener(this));
        view.findViewById(R.id.btn_ok).setOnClickListener(new DatePickerConfirmListener(this));
    }


    /**
     * Converts the month back to one-based and zero-pads month and day; for example, year 1995,
     * month 0, day 7 gives 1995-01-07.
     */
    public String getDateText() {
        String monthText;
        if (this.month + 1 < 10) {
            monthText = CommonHelper.builderOfString("0").append(String.valueOf(this.month + 1)).toString();
        } else {
            monthText = String.valueOf(this.month + 1);
        }

        String dayText;
        if (this.day < 10) {
            dayText = CommonHelper.builderOfString("0").append(this.day).toString();
        } else {
            dayText = String.valueOf(this.day);
        }

        return this.year + "-" + monthText + "-" + dayText;
    }

    public void show() {
        // Does nothing if already showing. Window attributes are applied after show(): full screen
        // width, a height from a dimension resource with its own value for HTC on API 22, bottom
        // gravity and a slide animation.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
            Window window = this.dialog.getWindow();
            // Replaces the window's default background with an empty drawable.
            window.setBackgroundDrawable(new BitmapDrawable());
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (DensityUtil.isHtc() && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                attributes.height = (int) this.context.getResources().getDimension(R.dimen.date_picker_height_for_htc);
            } else {
                attributes.height = (int) this.context.getResources().getDimension(R.dimen.birthday_dialog_height);
            }

            attributes.width = DensityUtil.getScreenWidth(this.context);
            attributes.windowAnimations = R.style.BottomToTopAnim;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only reports cancellation; no date is passed on this path.
        if (this.callback != null) {
            this.callback.onCancelled();
        }

    }

    public interface DatePickerCallback {
        void onDateSelected(String date);

        void onCancelled();
    }
}
