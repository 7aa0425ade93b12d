package com.app.user;

import android.view.View;

public class AboutActivity$2 implements View.OnClickListener {
        public final AboutActivity activity;

        public AboutActivity$2(AboutActivity activity) {
            this.activity = activity;
        }

        /**
         * Taps on the logo do nothing.
         */
        @Override
        public void onClick(View v) {
        }
    }
