package com.app.user;

import android.view.View;

public class TestSwitchAct$21 implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchAct$21(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        // Deliberate crash for testing
        String text = null;
        // Throws NullPointerException on the main thread, and nothing catches it here.
        text.charAt(0);

    }
}
