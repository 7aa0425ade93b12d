/*
 * Decides whether push registration data must be sent again, then sends it. isPushChange tests
 * conditions in a fixed priority order and stops at the first match, leaving its reason code in
 * the needReportCode field. run reads that field afterwards, tracks and reports the FCM token when
 * a reason was found, and separately reports the logged-in user's open id and session tokens. run
 * ends by clearing the push service's pending state, whether or not anything was reported.
 */
package app.push;

import android.os.Build;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.CommonHelper;
import app.core.CountryHelper;
import app.core.PushServiceHolder;
import app.login.session.LoginSessionManager;
import app.net.request.UserAccountManager;
import app.device.DeviceInfo;
import app.push.common.util.PushPrefs;
import app.push.fcm.report.FcmPushReporter;
import app.push.fcm.token.FcmManager;
import app.report2.ChannelHelper;
import app.util2.AppUtils;

/**
 * General推送信息上报, 检查是否有变化
 */
public class PushSyncTask implements Runnable {
    /**
     * 上报的原因码
     */
    private int needReportCode = -1;

    /**
     * Returns true at the first matching check and sets needReportCode to its reason: token
     * changed, token report flag missing, 24 hours passed, a pending code, then channel, APK
     * version, language, country, country language, MCC, MNC and manufacturer. Only the first
     * match is recorded, so if the token changed and the language changed, the code is 20016.
     */
    private boolean isPushChange() {
        // Reset on every call, so a code left from an earlier run cannot leak into this one.
        needReportCode = -1;
        String fcmToken = FcmManager.FcmManagerHolder.INSTANCE.getToken();
        CommonHelper.logConcat("isParamsChange -> fcmToken = ", TextUtils.isEmpty(fcmToken) ? "" : "***", "PushHelper");
        PushPrefs pushPrefs = PushPrefs.getInstance(BloodEyeApplication.instance);
        String reportToken = "";
        if (pushPrefs != null) {
            reportToken = pushPrefs.getString("push_fcm_report_token", "");
        }
        // An empty current token skips this check rather than counting as a change, so a missing
        // token falls through to the later checks.
        if(!TextUtils.isEmpty(fcmToken) && !fcmToken.equalsIgnoreCase(reportToken)){
            needReportCode = 20016;
            return true;
        }
        //是否下发过
        PushPrefs pushPrefs3 = PushPrefs.getInstance(BloodEyeApplication.instance);
        boolean tokenReport = false;
        if (pushPrefs3 != null && !TextUtils.isEmpty("push_fcm_report_token_status")) {
            tokenReport = pushPrefs3.sharedPrefs.getBoolean("push_fcm_report_token_status", false);
        }
        // A status of false, or a missing preferences object, counts as not yet reported and gives
        // code 20017.
        if(!tokenReport){
            needReportCode = 20017;
            return true;
        }
        //判断是否24小时上报
        long reportTime = 0L;
        PushPrefs pushPrefs4 = PushPrefs.getInstance(BloodEyeApplication.instance);
        if (pushPrefs4 != null){
            reportTime = pushPrefs4.getLong("push_fcm_report_register_time", 0L);
        }
        long currentTime = System.currentTimeMillis();
        // 86400000 ms is 24 hours. With no saved time, reportTime is 0, so the difference is the
        // whole epoch time and the check always passes.
        boolean isSend = (currentTime - reportTime) > 86400000L;
        if(isSend){
            needReportCode = 20003;
            return true;
        }
        // Any positive pending code from the push service is used directly as the report reason.
        if(PushServiceHolder.service.getPendingCode() > 0){
            needReportCode = PushServiceHolder.service.getPendingCode();
            return true;
        }
        //channel发生变化
        PushPrefs pushPrefs5 = PushPrefs.getInstance(BloodEyeApplication.instance);
        if (pushPrefs5 != null){
            String pushChannel = pushPrefs5.getString("push_channel", "");
            String chanel = ChannelHelper.getChannel();
            // Each of these checks compares the saved value, which defaults to "", with the
            // current one, ignoring case. A null current value skips the check, while any non-null
            // value differing from an empty saved value counts as a change.
            if(chanel != null && !pushChannel.equalsIgnoreCase(chanel)){
                needReportCode = 20004;
                return true;
            }
        }
        //APK发生变化
        if (pushPrefs5 != null){
            String version = pushPrefs5.getString("push_app_apk_version", "");
            String appVersion = DeviceInfo.getApkVersion(BloodEyeApplication.instance);
            if (appVersion != null && !version.equalsIgnoreCase(appVersion)) {
                needReportCode = 20005;
                return true;
            }
        }
        //语言发生了变化

        if (pushPrefs5 != null){
            String pushLanguage = pushPrefs5.getString("push_language", "");
            String language2 = DeviceInfo.getLanguage(BloodEyeApplication.instance);
            if(language2 != null && !pushLanguage.equalsIgnoreCase(language2)){
                needReportCode = 20006;
                return true;
            }
        }

        //国家代码发生变化
        if (pushPrefs5 != null){
            String pushCountry = pushPrefs5.getString("push_country", "");
            String country2 = CountryHelper.getCountryCode();
            if(country2 != null && !pushCountry.equalsIgnoreCase(country2)){
                needReportCode = 20007;
                return true;
            }
        }

        //国家语言发生变化
        if (pushPrefs5 != null){
            String pushCountryLanguage = pushPrefs5.getString("push_country_language", "");
            String countryLanguage2 = DeviceInfo.getCountryLanguage(BloodEyeApplication.instance);
            if(countryLanguage2 != null && !pushCountryLanguage.equalsIgnoreCase(countryLanguage2)){
                needReportCode = 20008;
                return true;
            }
        }

        //MCC发生变化
        if (pushPrefs5 != null){
            String pushMccCode = pushPrefs5.getString("push_mcc", "");
            String mccCode2 = DeviceInfo.getMcc(BloodEyeApplication.instance);
            if(mccCode2 != null && !pushMccCode.equalsIgnoreCase(mccCode2)){
                needReportCode = 20009;
                return true;
            }
        }

        //MNC发生变化
        if (pushPrefs5 != null){
            String pushMncCode = pushPrefs5.getString("push_mnc", "");
            String mncCode2 = DeviceInfo.getMnc(BloodEyeApplication.instance);
            if(mncCode2 != null && !pushMncCode.equalsIgnoreCase(mncCode2)){
                needReportCode = 20010;
                return true;
            }
        }

        //品牌发生变化
        if (pushPrefs5 != null){
            String pushManMantacture = pushPrefs5.getString("push_manufacture", "");
            String manMantacture2 = Build.MANUFACTURER;
            if(manMantacture2 != null && !pushManMantacture.equalsIgnoreCase(manMantacture2)){
                needReportCode = 20011;
                return true;
            }
        }
        // No change was found, so needReportCode stays -1 and run sends no registration report.
        return false;
    }

    @Override
    public void run() {
        // The boolean result is ignored, and the outcome is read from the field instead.
        isPushChange();
        int needReportCode = this.needReportCode;
        LogHelper.d("PushHelper", "initPush -> reason = " + needReportCode);
        if (needReportCode != -1) {
            FcmManager fcmInfo = FcmManager.FcmManagerHolder.INSTANCE;
            String token = fcmInfo.getToken();
            // A missing token is still tracked, with an empty string and status -1, so the
            // tracking event still happens.
            if (TextUtils.isEmpty(token)) {
                //上报push token
                AppUtils.trackPushToken(0, "", -1);
            } else {
                AppUtils.trackPushToken(0, token, 1);
            }
            // Sent for every non-negative reason, even when the token is empty.
            FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportRegId(1, token, needReportCode);
        }

        //登录后上报FCM OpenID
        if(UserAccountManager.instance.isLoggedIn()){
            String userId = UserAccountManager.instance.getUserId();
            if(!TextUtils.isEmpty(userId)){
                LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
                if(null != session){
                    FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportSsoTokenAndOpenId(1, userId, session.ssoToken, session.accessToken);
                }
            }
        }

        //清获取信息等待状态
        PushServiceHolder.service.clear();
    }
}
