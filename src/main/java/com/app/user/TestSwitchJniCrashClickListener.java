/*
 * Calls the native CDumper.test entry with the argument 4 when the native crash button on the test
 * screen is tapped.
 */
package com.app.user;

import android.view.View;

import com.app.cdumper.CDumper;

public class TestSwitchJniCrashClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchJniCrashClickListener(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        CDumper.test(4);
    }
}
