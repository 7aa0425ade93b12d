package com.app.user;

import android.view.View;
import android.widget.Toast;

import com.app.BloodEyeApplication;

import app.toast.ToastUtils;
import app.crash.PrefsHelper;
import app.common.helper.CommonHelper;

public class AboutActivity$5 implements View.OnClickListener {
      public final AboutActivity activity;

      public AboutActivity$5(AboutActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          long currTime = System.currentTimeMillis();
          // two quick taps toggle short video
          if (currTime - activity.lastShortVideoTapTime < 300) {
            activity.shortVideoTapCount++;
            if (activity.shortVideoTapCount == 2) {
              // The toast reports the state after the toggle: if it was open, it says closed.
              boolean shortVideoShow =  PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("shortvideo_open", false);
              if (shortVideoShow) {
                ToastUtils.showTextToast(activity, "Short Video is closed", Toast.LENGTH_SHORT);
              } else {
                ToastUtils.showTextToast(activity, "Short Video is open", Toast.LENGTH_SHORT);
              }
              PrefsHelper preferences = PrefsHelper.getInstance(BloodEyeApplication.instance);
              boolean open = !shortVideoShow;
              // Stores the inverted value. The count then resets, so a fourth quick tap starts a
              // new burst.
              CommonHelper.putBoolAndPref(preferences.prefs, "shortvideo_open", open, open, preferences, "shortvideo_open");
              activity.shortVideoTapCount = 0;
            }
          } else {
            activity.shortVideoTapCount = 0;
          }
          activity.lastShortVideoTapTime = System.currentTimeMillis();
      }
    }
