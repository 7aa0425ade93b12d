/*
 * Activity base that overrides the enter and exit transition animations whenever the activity
 * opens, goes back or finishes, taking the four animation resource values from static fields of
 * PingCounters.
 */
package com.app.live.sobot;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.report.state.PingCounters;

public class RedefinedSobotBaseActivity extends FragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(PingCounters.pingSuccessCount, PingCounters.pingFailCount);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(PingCounters.pingRetryCount, PingCounters.pingTimeoutCount);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs right after super.finish, which is when the platform applies a pending transition
        // to the closing activity.
        overridePendingTransition(PingCounters.pingRetryCount, PingCounters.pingTimeoutCount);
    }
}
