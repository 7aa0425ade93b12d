package com.app.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.crash.PrefsHelper;
import app.notification.listener.TimeBlockCancelListener;
import app.notification.listener.TimeBlockConfirmListener;
import app.notification.listener.TimeBlockSwitchListener;

/**
 * The quiet period for notifications: a switch turns it on, and the range label opens a dialog with
 * four spinners (start hour and minute, end hour and minute) whose positions are the values saved.
 */
public class NotificationTimeBlockAct extends BaseActivity implements View.OnClickListener {

    public boolean blockEnabled;
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;
    public TextView timeRangeView;
    public Spinner startHourSpinner;
    public Spinner startMinuteSpinner;
    public Spinner endHourSpinner;
    public Spinner endMinuteSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification_time_block);
        PrefsHelper sp = PrefsHelper.getInstance(this);
        blockEnabled = sp.getBoolean("notifi_block_time", false);
        startHour = sp.getInt("notifi_start_hour", 0);
        startMinute = sp.getInt("notifi_start_min", 0);
        endHour = sp.getInt("notifi_end_hour", 0);
        endMinute = sp.getInt("notifi_end_min", 0);
        CompoundButton blockSwitch = (CompoundButton) findViewById(R.id.notification_block_switch);
        blockSwitch.setChecked(blockEnabled);
        blockSwitch.setOnCheckedChangeListener(new TimeBlockSwitchListener(this));
        timeRangeView = (TextView) findViewById(R.id.notification_block_range);
        timeRangeView.setText(NotificationManagerAct.formatHourMinute(startHour, startMinute) + "-"
                + NotificationManagerAct.formatHourMinute(endHour, endMinute));
        timeRangeView.setVisibility(blockEnabled ? View.VISIBLE : View.GONE);
        timeRangeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != timeRangeView) {
            return;
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.HORIZONTAL);
        startHourSpinner = newSpinner(content, 24, startHour);
        startMinuteSpinner = newSpinner(content, 60, startMinute);
        endHourSpinner = newSpinner(content, 24, endHour);
        endMinuteSpinner = newSpinner(content, 60, endMinute);
        new AlertDialog.Builder(this)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new TimeBlockConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, new TimeBlockCancelListener(this))
                .show();
    }

    /** A spinner over 0 .. count-1 (shown as two digits) with selected chosen. */
    private Spinner newSpinner(LinearLayout parent, int count, int selected) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            values.add(String.format(Locale.US, "%02d", i));
        }
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, values));
        spinner.setSelection(selected >= 0 && selected < count ? selected : 0);
        parent.addView(spinner, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return spinner;
    }
}
