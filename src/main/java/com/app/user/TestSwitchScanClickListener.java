/*
 * Opens the QR capture screen from the test screen's scan entry, which onCreate shows only when
 * the feature flag is on.
 */
package com.app.user;

import android.content.Intent;
import android.view.View;

import com.app.user.lib_zxing.activity.CaptureActivity;

public class TestSwitchScanClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchScanClickListener(TestSwitchAct activtiy) {
        this.activity = activtiy;

    }

    @Override
    public void onClick(View view) {
        // Started from the activity's context, so the capture screen opens on top of the test
        // screen.
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }
}
