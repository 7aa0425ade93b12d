package com.app.user;

import android.view.View;

/**
 * The title's left button: closes the about page.
 */
public class AboutActivity$4 implements View.OnClickListener {
      public final AboutActivity activity;

      public AboutActivity$4(AboutActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(View v) {
          activity.finish();
      }
}
