/*
 * Reports the stored FCM open id, SSO token and access token with report type 2, but only while no
 * user is logged in. Values come from push preferences, and the report runs on whatever thread
 * executes this Runnable.
 */
package app.push;

import com.app.BloodEyeApplication;

import app.net.request.UserAccountManager;
import app.push.common.util.PushPrefs;
import app.push.fcm.report.FcmPushReporter;

/**
 * FCM pending push report
 */
public class FcmReportTask implements Runnable{

    @Override
    public void run(){
        // Logged-in users are reported by PushSyncTask instead, so this task does nothing for
        // them.
        if (UserAccountManager.instance.isLoggedIn()) {
            return;
        }
        PushPrefs fcmPrefs = PushPrefs.getInstance(BloodEyeApplication.instance.getApplicationContext());
        if (fcmPrefs != null){
            String openId = fcmPrefs.getString("push_fcm_open_id", "");
            String ssoToken = fcmPrefs.getString("push_fcm_sso_token", "");
            String accessToken = fcmPrefs.getString("push_fcm_access_token", "");
            // Any key not yet saved falls back to an empty string, so the report is still sent
            // with blank fields.
            FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportSsoTokenAndOpenId(2, openId, ssoToken, accessToken);
        }
    }
}
