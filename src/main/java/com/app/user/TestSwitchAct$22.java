package com.app.user;

import android.view.View;

import com.app.cdumper.CDumper;

public class TestSwitchAct$22 implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchAct$22(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        // Bound to btn_jni_crash in onCreate; the call runs on the main thread.
        CDumper.test(4);
    }
}
