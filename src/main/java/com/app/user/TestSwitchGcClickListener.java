/*
 * Asks the runtime for a garbage collection when tapped and reports it with a toast.
 */
package com.app.user;

import android.view.View;

public class TestSwitchGcClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchGcClickListener(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        Runtime.getRuntime().gc();
        // The toast shows as soon as the gc request returns; it does not confirm that any memory
        // was freed.
        activity.showToastText("gc success!");
    }
}
