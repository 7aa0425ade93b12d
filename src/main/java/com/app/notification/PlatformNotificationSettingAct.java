package com.app.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.user.login.view.ui.ActCustomTitleLayout;

import app.notification.listener.PlatformSettingTitleListener;

/**
 * Leads to the system's notification settings of this app, for when notifications are blocked by
 * the platform rather than by the account's switch.
 */
public class PlatformNotificationSettingAct extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_platform_notification_setting);
        ActCustomTitleLayout titleLayout = (ActCustomTitleLayout) findViewById(R.id.layout_title);
        titleLayout.setOnComponentClicked(new PlatformSettingTitleListener(this));
        findViewById(R.id.platform_notification_open).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }
}
