package com.app.user;

import android.view.View;

public class FavorActivity$2 implements View.OnClickListener {
            public final FavorActivity activity;

            public FavorActivity$2(FavorActivity activity) {
                this.activity = activity;
            }

            /**
             * Clicks on the tab strip itself do nothing.
             */
            @Override
            public void onClick(View v) {
            }
        }
