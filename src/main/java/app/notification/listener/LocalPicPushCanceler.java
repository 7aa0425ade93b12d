/*
 * Cancels the alarm that fires LocalPicPushReceiver. getInstance lazily creates one shared
 * instance under the class lock, and cancelAlarm rebuilds the broadcast intent and hands its
 * pending intent to AlarmManager.cancel.
 */
package app.notification.listener;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.app.BloodEyeApplication;
import com.app.notification.LocalPicPushReceiver;

import app.toast.PendingIntentUtils;

public class LocalPicPushCanceler {
    public static LocalPicPushCanceler instance;

    public static LocalPicPushCanceler getInstance() {
        LocalPicPushCanceler localPicPushCanceler;
        synchronized (LocalPicPushCanceler.class) {
            if (instance == null) {
                synchronized (LocalPicPushCanceler.class) {
                    instance = new LocalPicPushCanceler();
                }
            }
            localPicPushCanceler = instance;
        }
        return localPicPushCanceler;
    }

    public void cancelAlarm() {
        try {
            Context context = BloodEyeApplication.instance;
            AlarmManager aMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // AlarmManager matches alarms by pending intent, so this component, action and request
            // code 0 must equal those used when the alarm was set.
            Intent inActive = new Intent(context, LocalPicPushReceiver.class);
            inActive.setAction("com.app.live.local_pic_push_receiver");
            aMgr.cancel(PendingIntentUtils.getBroadcast(context, 0, inActive));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
