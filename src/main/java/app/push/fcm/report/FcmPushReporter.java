/*
 * Single shared reporter for FCM push events and registration state. reportAction sends a
 * statistics event on a background executor and an HTTP action report for a message. reportRegId
 * sends a registration request for a token, and reportSsoTokenAndOpenId sends a login report. Each
 * of those two takes a callback that records the outcome in PushPrefs through setRegidParams or
 * setLoginParams. The sending methods are synchronized on the one instance, though the background
 * event work runs outside that lock.
 */
package app.push.fcm.report;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.bean.PushMessage;

import feed.ResultCallback;
import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.core.CountryHelper;
import app.net.request.UserAccountManager;
import app.push.common.report.PushReporterBase;
import app.device.DeviceInfo;
import app.push.common.util.PushPrefs;
import app.report2.ChannelHelper;
import app.report3.BatchReportBuilder;
import app.toast.BackgroundExecutor;
import app.util2.AppUtils;

public class FcmPushReporter extends PushReporterBase {

    /**
     * The holder class is initialised on first access to INSTANCE, so the reporter is created
     * lazily and only once.
     */
    public static class FcmPushReporterHolder {
        public static final FcmPushReporter INSTANCE = new FcmPushReporter();
    }

    /**
     * Private so that INSTANCE is the only reporter.
     */
    private FcmPushReporter() {
    }

    /**
     * Called from the registration callback. On success it snapshots device and app values into
     * prefs, and in both cases it either stores or clears the reported token.
     */
    public void setRegidParams(boolean success, final int reportType, final String regId) {
        if (success) {
            PushPrefs prefs = PushPrefs.getInstance(AppContext.application);
            // Each value is written only when non-null, so a null lookup keeps whatever value was
            // stored before.
            if (prefs != null) {
                String channel = ChannelHelper.getChannel();
                if (channel != null) {
                    prefs.putString("push_channel", channel);
                }
                String packageManager = DeviceInfo.getApkVersion(AppContext.application);
                if (packageManager != null) {
                    prefs.putString("push_app_apk_version", packageManager);
                }
                String language = DeviceInfo.getLanguage(AppContext.application);
                if (language != null) {
                    prefs.putString("push_language", language);
                }
                String country = CountryHelper.getCountryCode();
                if (country != null) {
                    prefs.putString("push_country", country);
                }
                String countryLanguage = DeviceInfo.getCountryLanguage(AppContext.application);
                if (countryLanguage != null) {
                    prefs.putString("push_country_language", countryLanguage);
                }
                String mcc = DeviceInfo.getMcc(AppContext.application);
                if (mcc != null) {
                    prefs.putString("push_mcc", mcc);
                }
                String mnc = DeviceInfo.getMnc(AppContext.application);
                if (mnc != null) {
                    prefs.putString("push_mnc", mnc);
                }
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer != null) {
                    prefs.putString("push_manufacture", manufacturer);
                }
            }
        }
        final PushPrefs prefs = PushPrefs.getInstance(BloodEyeApplication.instance);
        if (prefs != null) {
            // A success with an empty token is treated like a failure: the token is cleared and
            // the register time is reset to 0.
            if (success && !TextUtils.isEmpty(regId)) {
                prefs.putString( "push_fcm_report_token",  regId);
                prefs.setFcmRegisterTime( System.currentTimeMillis());
            } else {
                prefs.putString("push_fcm_report_token", "");
                prefs.setFcmRegisterTime(0L);
            }
            LogHelper.d("FcmManager", "setFcmReportRegidParams ->  status = " + success + ";regid = " + regId + ";type = " + reportType);
            if (!TextUtils.isEmpty("push_fcm_report_token_status")) {
                // The success flag is stored on failure too, as false.
                SharedPreferences.Editor edit = prefs.sharedPrefs.edit();
                edit.putBoolean("push_fcm_report_token_status", success);
                edit.apply();
            }
        }
    }

    /**
     * Records the outcome of a login report: a successful register stores the credentials, while a
     * successful unregister or any failure clears them.
     */
    public void setLoginParams(boolean success, final int reportType, final String openId, final String ssoToken, final String accessToken) {
        PushPrefs prefs = PushPrefs.getInstance(BloodEyeApplication.instance);
        if (prefs != null) {
            boolean isLoggedIn = UserAccountManager.instance.isLoggedIn();
            // If an unregister finishes after the user has logged in again, its result is ignored
            // so the new login's credentials stay in place.
            if (reportType == 2 && isLoggedIn) {
                LogHelper.d("FcmManager", "setFcmReportLoginParams PUSH_UNREGISTER finished, but account has login");
                return;
            }
            if (success) {
                if (reportType == 2) {
                    prefs.putString( "push_fcm_open_id", "");
                    prefs.putString( "push_fcm_sso_token", "");
                    prefs.putString( "push_fcm_access_token", "");
                } else {
                    prefs.putString( "push_fcm_open_id", openId);
                    prefs.putString( "push_fcm_sso_token", ssoToken);
                    prefs.putString( "push_fcm_access_token", accessToken);
                }
            } else {
                prefs.putString( "push_fcm_open_id", "");
                prefs.putString( "push_fcm_sso_token", "");
                prefs.putString( "push_fcm_access_token", "");
            }
        }
        // Both tokens are logged only as ***.
        StringBuilder builder = new StringBuilder().append("setFcmReportLoginParams -> success = ").append(success).append(", reportType = ").append(reportType).append(", openId = ");
        CommonHelper.appendFourVoid(builder, openId, ", ssoToken = ", "***", ", accessToken = ");
        CommonHelper.appendAndLog(builder, "***", "FcmManager");
    }

    /**
     * Needs a message with a non-empty push id; otherwise it only logs and returns.
     */
    public synchronized void reportAction(final int action, final PushMessage message, final int code, final String reason) {
        if (message == null) {
            LogHelper.d("FcmPushReport", "reportAction ->message = null");
            return;
        }
        final String pushId = message.getValue("pushid");
        final String msgId = message.getValue("msgid");
        if (TextUtils.isEmpty(pushId)) {
            LogHelper.d("FcmPushReport", "reportAction ->pushId = null");
            return;
        }
        // The statistics event is built on a background thread, while the HTTP action report below
        // is sent from the calling thread.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    String channel2 = "nujoom_push";
                    int act = 1;
                    // Maps action to act: 1 gives 1, 5 gives 2, 2 gives 3, and anything else gives
                    // 1; 6 and -1 also move the event to the illegal-push channel.
                    if (action != 1) {
                        if (action == 5) {
                            act = 2;
                        } else if (action == 2) {
                            act = 3;
                        } else {
                            if (action == 6 || action == -1) {
                                channel2 = "lm_push_illegal";
                            }
                            act = 1;
                        }
                    }
                    if (!TextUtils.isEmpty(channel2)) {
                        String pushId2 = message.getValue("pushid");
                        String action2 = message.getValue("action");
                        String pushType = message.getValue("source");
                        String picUrl = message.getValue("url");
                        String text = message.getValue("content");
                        String buid = message.getValue("uid");
                        String vid = message.getValue("vid");
                        String uniqueId = message.getValue("lwwx_push_uniq_id");
                        message.getValue("c");
                        message.getValue("d");

                        // A missing unique id is sent as an empty string rather than being left
                        // out.
                        if (TextUtils.isEmpty(uniqueId)) {
                            uniqueId = "";
                        }
                        // Only pushThrough 2 is reported as 2; every other value, including the 0
                        // set by the FCM handler, is reported as 1.
                        int passThrough = message.pushThrough == 2 ? 2 : 1;
                        BatchReportBuilder builder = new BatchReportBuilder(channel2, false, true);
                        builder.putString("object", AppUtils.nullToEmpty(action2));
                        builder.putString("notifyid", AppUtils.nullToEmpty(pushId2));
                        builder.putString("pushtype", AppUtils.nullToEmpty(pushType));
                        builder.putString("picurl", AppUtils.nullToEmpty(picUrl));
                        builder.putString("text", AppUtils.nullToEmpty(text));
                        builder.putString("b_uid", AppUtils.nullToEmpty(buid));
                        builder.putString("uid", UserAccountManager.instance.getUserId());
                        int inApp = CommonUtils.getTopActivityFlag();
                        builder.params.put("inapp", Integer.valueOf(inApp));
                        builder.putString("vid", AppUtils.nullToEmpty(vid));
                        builder.putString("pform", "fcm");
                        builder.params.put("act", Integer.valueOf(act));
                        builder.params.put("status", Integer.valueOf(1));
                        builder.params.put("passthrough", Integer.valueOf(passThrough));
                        builder.putString("lwwx_push_uniq_id", uniqueId);
                        // For action 2 the event carries whole seconds since receipt, measured on
                        // the elapsed-realtime clock. For example, a message received at 10,000 ms
                        // and reported at 25,500 ms gives 15, and a negative difference is clamped
                        // to 0.
                        if (action == 2) {
                            long receiveTimeStamp = message.receiveTimeStamp;
                            long j = (SystemClock.elapsedRealtime() - receiveTimeStamp) / 1000;
                            long length = j;
                            if (j < 0) {
                                length = 0;
                            }
                            builder.params.put("length", Long.valueOf(length));
                        } else if (action == 6 || action == -1) {
                            builder.params.put("code", Integer.valueOf(code));
                            builder.putString("reason", reason);
                        }
                        builder.send();
                    }
                }
            }
        });
        try {
            // The HTTP report is sent for every action that passed the checks above, with from and
            // platform both set to fcm; its callback only logs the outcome.
            FcmRegidReportMessage fcmRegidReportMessage = new FcmRegidReportMessage(action, pushId, msgId, "fcm", "fcm", new ResultCallback() {
                @Override
                public void onResult(int status, Object obj) {
                    if (status == 1) {
                        CommonHelper.appendAndLog(new StringBuilder().append("reportAction:uploadData ->success: pushId = "), pushId, "FcmPushReport");
                    } else {
                        CommonHelper.appendAndLog(new StringBuilder().append("reportAction:uploadData ->fail: pushId = "), pushId, "FcmPushReport");
                    }
                }
            });
            HttpManager.getInstance().sendMessage(fcmRegidReportMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reportType 1 sends anything; an empty token or any other type returns without a
     * request, and type is passed straight through to the request.
     */
    public synchronized void reportRegId(final int reportType, final String fcmRegId, int type) {
        if (TextUtils.isEmpty(fcmRegId)) {
            LogHelper.d("FcmPushReport", "reportRegId ->fcm_token = null|kong");
            return;
        }
        if (reportType == 1) {
            try {
                // The result decides whether setRegidParams stores or clears this token.
                FcmRegReportRequest fcmRegReportRequest = new FcmRegReportRequest(reportType, fcmRegId, type, "fcm", 5, new ResultCallback() {
                    @Override
                    public void onResult(int status, Object obj) {
                        if (status == 1) {
                            // 注册成功，将 regId 同步到本地
                            setRegidParams(true, reportType, fcmRegId);
                            LogHelper.d("FcmPushReport", "reportRegId:onResult ->success:fcmRegId = " + fcmRegId + ";objParam= " + obj.toString());
                        } else {
                            // 注册失败
                            setRegidParams(false, reportType, fcmRegId);
                            LogHelper.d("FcmPushReport", "reportRegId:onResult                                                                                                   ->fail:fcmRegId = " + fcmRegId + ";objParam= " + obj.toString());
                        }
                    }
                });
                HttpManager.getInstance().sendMessage(fcmRegReportRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void reportSsoTokenAndOpenId(final int reportType, final String openId, final String ssoToken, final String accessToken) {
        LogHelper.d("FcmPushReport", "reportSSOTokenAndOpenId -> reportType = " + reportType + ", openId = " + openId + ", ssoToken = " + (TextUtils.isEmpty(ssoToken) ? "" : "***") + ", accessToken = " + (TextUtils.isEmpty(accessToken) ? "" : "***"));
        // A login report needs an open id plus at least one of the two tokens; otherwise nothing
        // is sent and prefs stay as they were.
        if (!TextUtils.isEmpty(openId)) {
            if (TextUtils.isEmpty(ssoToken)) {
                if (TextUtils.isEmpty(accessToken)) {
                    return;
                }
            }
            try {
                // The callback records success or failure through setLoginParams, using the same
                // arguments the request was built with.
                HttpManager.getInstance().sendMessage(new FcmLoginReportMessage(reportType, openId, ssoToken, accessToken, new ResultCallback() {
                    @Override
                    public void onResult(int status, Object obj) {
                        if (status == 1) {
                            setLoginParams(true, reportType, openId, ssoToken, accessToken);
                        } else {
                            setLoginParams(false, reportType, openId, ssoToken, accessToken);
                        }
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
