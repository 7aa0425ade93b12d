/*
 * Handles the "ss_delay_task_action" broadcast. It marks the shared params' delayTaskState as 1
 * and then starts a network load. The load runs even when no params are set, and other actions are
 * ignored.
 */
package com.app.cms_cloud_config.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.cms_cloud_config.base.BaseParamsConfig;

import app.pelreto.pull.CmsPullManager;

public class CheckTaskReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"ss_delay_task_action".equals(intent.getAction())) {
            return;
        }
        BaseParamsConfig paramsConfig = CmsPullManager.getInstance().params;
        if (paramsConfig != null) {
            paramsConfig.delayTaskState = 1;
        }
        CmsPullManager.getInstance().loadFromNet();
    }
}
