/*
 * Drops any click that arrives within 600 ms of the previous one and passes the rest to
 * onSingleClick.
 */
package com.app.audio.common.event;

import android.os.SystemClock;
import android.view.View;

public abstract class OnSingleClickListener implements View.OnClickListener {

    public long lastClickTime;

    @Override
    public final void onClick(View view) {
        long SystemClockMillis = SystemClock.uptimeMillis();
        long durationMillis = SystemClockMillis - lastClickTime;
        // Updated even for dropped clicks: taps at 1000, 1400 and 2100 ms of uptime fire, drop (a
        // 400 ms gap), then fire again (a 700 ms gap).
        lastClickTime = SystemClockMillis;
        if (durationMillis > 600) {
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
