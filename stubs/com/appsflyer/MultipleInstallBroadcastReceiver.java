// Stand-in for the AppsFlyer attribution SDK (no registry serves it): the install-referrer receiver
// the app subclasses. Without the SDK there is nothing to hand the referrer to.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
