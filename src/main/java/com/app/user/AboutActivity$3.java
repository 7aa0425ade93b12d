package com.app.user;

import android.view.View;

import app.crash.PrefsHelper;
import app.common.helper.CommonHelper;

public class AboutActivity$3 implements View.OnClickListener {
        public final AboutActivity activity;

        public AboutActivity$3(AboutActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            long currTime = System.currentTimeMillis();
            // ten quick taps toggle the test switch entry
            if (currTime - activity.lastDebugTapTime < 200) {
                // The first tap of a burst only resets the count, so ten increments take eleven
                // taps, each under 200 ms apart.
                activity.debugTapCount++;
                if (activity.debugTapCount == 10) {
                    View testSwitchView = activity.testSwitchView;
                    testSwitchView.setVisibility(testSwitchView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    activity.debugTapCount = 0;
                    PrefsHelper preferences = activity.preferences;
                    if (preferences != null) {
                        boolean show = activity.testSwitchView.getVisibility() == View.VISIBLE;
                        // Stores the new visibility so that onCreate restores it next time.
                        CommonHelper.putBoolAndPref(preferences.prefs, "test_switch_show", show, show, preferences, "test_switch_show");
                    }
                }
            } else {
                activity.debugTapCount = 0;
            }
            // Every tap, fast or slow, restarts the 200 ms window.
            activity.lastDebugTapTime = System.currentTimeMillis();
        }
    }
