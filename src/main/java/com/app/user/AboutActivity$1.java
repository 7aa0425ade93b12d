package com.app.user;

import android.content.Context;
import android.view.View;

import com.app.live.activity.BaseActivity;

/**
 * Opens TestSwitchAct from the test switch entry on the About screen.
 */
public class AboutActivity$1 implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutActivity$1(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Context context = this.activity;
        if (context != null) {
            context.startActivity(BaseActivity.createIntent(context, TestSwitchAct.class));
        }
    }
}
