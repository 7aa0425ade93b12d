/*
 * Broadcast receiver for the Twitter share result; it compares the intent action with the share
 * action string and returns when they differ.
 */
package com.app.shortvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * twitter 分享后的回调
 */
public class TwitterResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!"com.app.live.me.twitter.share".equals(intent.getAction())) {
            return;
        }
    }
}
