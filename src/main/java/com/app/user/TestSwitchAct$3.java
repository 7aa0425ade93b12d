package com.app.user;

import android.view.View;

public class TestSwitchAct$3 implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchAct$3(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the click shows
        // the text.
        if (activity.apkInfoText.getVisibility() != View.VISIBLE) {
            // Current hide status
            activity.apkInfoText.setVisibility(View.VISIBLE);
        } else {
            // Current show status
            activity.apkInfoText.setVisibility(View.GONE);
        }
    }
}
