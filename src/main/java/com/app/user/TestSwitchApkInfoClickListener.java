/*
 * Toggles the APK info text on the test screen between shown and gone on each tap of the more
 * button.
 */
package com.app.user;

import android.view.View;

public class TestSwitchApkInfoClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchApkInfoClickListener(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden and becomes visible.
        if (activity.apkInfoText.getVisibility() != View.VISIBLE) {
            // Current hide status
            activity.apkInfoText.setVisibility(View.VISIBLE);
        } else {
            // Current show status
            activity.apkInfoText.setVisibility(View.GONE);
        }
    }
}
