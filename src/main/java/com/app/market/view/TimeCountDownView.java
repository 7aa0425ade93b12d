/*
 * RelativeLayout that inflates the countdown layout into itself on construction and looks up its
 * day, hour, minute and second text views. As shown, setTime and setCountDownListener leave the
 * view unchanged, and CountDownListener declares no methods.
 */
package com.app.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.livesdk.R;

public class TimeCountDownView extends RelativeLayout {

    public TimeCountDownView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so both constructors inflate the layout exactly once.
        this(context, attrs, 0);
    }

    public TimeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this view.
        inflater.inflate(R.layout.time_count_down_layout, this);
        TextView tvDay = (TextView) findViewById(R.id.time_count_down_day);
        TextView tvHour = (TextView) findViewById(R.id.time_count_down_hour);
        TextView tvMin = (TextView) findViewById(R.id.time_count_down_min);
        TextView tvSec = (TextView) findViewById(R.id.time_count_down_sec);

    }

    public void setTime(long time){

    }

    public interface CountDownListener {
    }

    public void setCountDownListener(CountDownListener listener) {
    }
}
