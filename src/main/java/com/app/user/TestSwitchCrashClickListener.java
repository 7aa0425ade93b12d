/*
 * Crashes the app on purpose when its button is tapped, by calling a method on a null string.
 */
package com.app.user;

import android.view.View;

public class TestSwitchCrashClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchCrashClickListener(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        // Deliberate crash for testing
        String text = null;
        // charAt on null throws NullPointerException, and nothing here catches it.
        text.charAt(0);

    }
}
