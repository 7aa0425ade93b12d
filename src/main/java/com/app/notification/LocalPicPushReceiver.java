/*
 * Broadcast receiver that, on the local-pic-push receiver action, hands the work to
 * LocalPicPushJobService by enqueuing an intent that carries the service action the job checks
 * for.
 */
package com.app.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.app.BloodEyeApplication;

public class LocalPicPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "LocalPicPushReceiver :: onReceive() params: context = [" + context + "], intent = [" + intent + "]";
        if (intent != null) {
            String action = intent.getAction();
            if (TextUtils.equals("com.app.live.local_pic_push_receiver", action)) {
                int id = LocalPicPushJobService.DEFAULT_ID;
                Intent service = new Intent();
                service.setAction("com.app.live.local_pic_push_service");
                // The job id is 10112 plus DEFAULT_ID, so every broadcast uses the same id, and
                // JobIntentService requires one id to stay tied to one service class.
                JobIntentService.enqueueWork(BloodEyeApplication.instance, LocalPicPushJobService.class, 10112 + id, service);
            }
        }
    }
}
