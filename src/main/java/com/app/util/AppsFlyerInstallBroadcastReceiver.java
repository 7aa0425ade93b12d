/*
 * Forwards install broadcasts to the library receiver it extends only while BatchConfig reports
 * the SDK as available; otherwise the broadcast is logged and dropped.
 */
package com.app.util;

import android.content.Context;
import android.content.Intent;

import com.appsflyer.MultipleInstallBroadcastReceiver;
import com.ralviria.recordlib.service.util.LogHelper;

import base.app.config.BatchConfig;

/**
 * appsflyer（broadcastReceiver）。
 */
public class AppsFlyerInstallBroadcastReceiver extends MultipleInstallBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean sdkAvailable = BatchConfig.getInstance().isSdkAvailable();
        // The availability flag is logged for every broadcast, whether or not it is forwarded.
        LogHelper.d("xue", "AppsFlyerInstallBroadcastReceiver :: onReceive() sdkAvailable:" + sdkAvailable);
        if (sdkAvailable) {
            super.onReceive(context, intent);
        }
    }
}
