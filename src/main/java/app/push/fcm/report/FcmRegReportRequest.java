/*
 * Builds and sends a push-registration report. The POST body combines device, locale and network
 * details with the current FCM token, the previously stored token and a getui registration id. The
 * constructor fixes the report's reason, platform and regType, and regType 4 or 5 decides where
 * the registration time and gt_regid come from. When the first reply is not a success,
 * onRawResultContent sets useTestHost and hands this same object back to HttpManager. The second
 * attempt then reads the other host from getBaseUrl, and a failed second attempt is not resent.
 */
package app.push.fcm.report;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.chance.AppServiceImpl;
import app.context.AppContext;
import app.base.AppInfo;
import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.core.CountryHelper;
import app.hostcheck.HostUrls;
import app.net.request.SessionManager.SessionHttpMsg;
import app.device.DeviceInfo;
import app.push.common.util.PushPrefs;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmRegReportRequest extends SessionHttpMsg {
    public String gtRegId;
    public int reason;
    public String platform;
    /**
     * With 4, regtime comes from the stored getui registration time and gt_regid from gtRegId.
     * With 5, regtime comes from the stored FCM registration time and gt_regid from PushPrefs. Any
     * other value sends neither key.
     */
    public int regType;
    // Set after the first failed report so the request is retried on the other host
    public boolean useTestHost;

    public FcmRegReportRequest(
            int sessionID,
            String gtRegId,
            int reason,
            String platform,
            int regType,
            ResultCallback callback) {
        super(true);
        this.gtRegId = gtRegId;
        this.reason = reason;
        this.platform = platform;
        this.regType = regType;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        // The first attempt, while useTestHost is still false, goes to the backup URL, and the
        // retry goes to getGcmUrl; both use the same /rpc/gcm/report path.
        String replaceUrl = "";
        if (useTestHost == false) {
            replaceUrl = HostUrls.getGcmBackupUrl();
            return replaceUrl + "/rpc/gcm/report";
        } else {
            replaceUrl = HostUrls.getGcmUrl();
        }
        return replaceUrl + "/rpc/gcm/report";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        PushPrefs sharePrefs = PushPrefs.getInstance(AppContext.application);
        Context context = AppContext.application;
        Map<String, String> params;
        if (context == null) {
            params = null;
        } else {
            params = new HashMap<String, String>();
            // 应用标示
            params.put("appflag", "nujoom");

            // 手机通讯语言
            String phoneLanguage = DeviceInfo.getPhoneLanguage(context);
            // Optional values are added only when non-empty, and most have their spaces removed,
            // so a model such as "Pixel 7" is sent as "Pixel7".
            if (!TextUtils.isEmpty(phoneLanguage)) {
                params.put("phonelanguage", phoneLanguage.replace(" ", ""));
            }

            String currentCmLanguage = DeviceInfo.getCmLanguage(context);
            if (!TextUtils.isEmpty(currentCmLanguage)) {
                params.put("cmlanguage", currentCmLanguage);
            }
            // 当前连接的网络小区的国别码
            String mcc = DeviceInfo.getMcc(context);
            if (!TextUtils.isEmpty(mcc)) {
                params.put("mcc", mcc);
            }

            // 当前连接的网络小区的网络码
            String mnc = DeviceInfo.getMnc(context);
            if (!TextUtils.isEmpty(mnc)) {
                params.put("mnc", mnc);
            }

            // APK的版本号
            String apkVersion = DeviceInfo.getApkVersion(context);
            if (!TextUtils.isEmpty(apkVersion)) {
                params.put("apkversion", apkVersion.replace(" ", ""));
            }
            String sdkVersion = Build.VERSION.RELEASE;
            if (!TextUtils.isEmpty(sdkVersion)) {
                params.put("sdkversion", sdkVersion.replace(" ", ""));
            }
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                params.put("manufacture", manufacturer.replace(" ", ""));
            }

            String model = Build.MODEL;
            if (!TextUtils.isEmpty(model)) {
                params.put("model", model.replace(" ", ""));
            }

            // The channel is read from the APP_CHANNEL meta-data entry; any failed lookup,
            // including absent meta-data, leaves it null and the key out.
            String channelID = null;
            try {
                // 获取渠道号
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(AppInfo.getPackageName(),
                        PackageManager.GET_META_DATA);
                Object obj = appInfo.metaData.get("APP_CHANNEL");
                if (null != obj) {
                    channelID = obj.toString();
                }

            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(channelID)) {
                params.put("channel", channelID.replace(" ", ""));
            }

            // -1 marks a failed settings read, so the key is omitted; otherwise a setting above 0
            // becomes 1 and anything else becomes 0.
            long trdMarket = -1;
            try {
                trdMarket = Settings.Secure.getInt(context.getContentResolver(),
                        "install_non_market_apps", 0)
                        > 0 ? 1 : 0;
            } catch (Exception e) {
            }

            if (trdMarket >= 0) {
                params.put("trdmarket", Long.toString(trdMarket));
            }

            // cl is country_language when both parts exist, e.g. country SA and language ar give
            // "SA_ar". With no country it falls back to the phone language, and with a country but
            // no language the key is left out.
            String country = AppUtils.getDefaultLocale().getCountry();
            String language = AppUtils.getDefaultLocale().getLanguage();
            if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(language)) {
                country += "_" + language;
                params.put("cl", country);
            }
            if (TextUtils.isEmpty(country)) {
                params.put("cl", DeviceInfo.getPhoneLanguage(context));
            }

            // A failed read leaves aid as an empty string, and that empty value is still sent.
            String androidID = "";
            try {
                androidID = Settings.System.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
            }
            params.put("aid", androidID);
            params.put("timezone", TimeZone.getDefault().getID());
            String strCountryCode = CountryHelper.getCountryCode();
            if (!TextUtils.isEmpty(strCountryCode)) {
                params.put("country", strCountryCode);
            }
            // 是否允许通知
            params.put("enabled", Integer.toString(1));
        }

        String oldFcmToken = null;
        String fcmToken = null;
        long fcmRegisterTime = 0;
        String getuiToken = null;
        long getuiRegisterTime = 0;
        // Without PushPrefs both tokens stay null and both registration times stay 0.
        if (null != sharePrefs) {
            AppServiceImpl zgimpl = (AppServiceImpl) AppContext.appGlobals;
            fcmToken = zgimpl.getClientId();
            oldFcmToken = sharePrefs.getString("push_fcm_token_old", "");
            fcmRegisterTime = sharePrefs.getLong("push_fcm_register_time", 0);
            getuiToken = sharePrefs.getGtRegId();
            getuiRegisterTime = sharePrefs.getLong("push_getui_register_time", 0);
        }

        if (!TextUtils.isEmpty(fcmToken)) {
            params.put("regid", fcmToken);
            LogHelper.d("FcmReportRegMessage", "getPostTextParam ->regid = " + fcmToken);
        }

        // oregid goes out only when a stored old token exists and differs from the current one, so
        // a report for an unchanged token carries regid alone.
        if (!TextUtils.isEmpty(oldFcmToken) && !oldFcmToken.equals(fcmToken)) {
            params.put("oregid", oldFcmToken);
            LogHelper.d("FcmReportRegMessage", "getPostTextParam ->oregid = " + oldFcmToken);
        }

        // Registration times are stored in milliseconds and sent in whole seconds, e.g. 1234567
        // becomes "1234".
        if (regType == 4) {
            params.put("regtime", getuiRegisterTime / 1000 + "");
            if (!TextUtils.isEmpty(gtRegId)) {
                params.put("gt_regid", gtRegId);
                CommonHelper.appendAndLog(new StringBuilder().append("getPostTextParam ->gt_regid = "), gtRegId, "FcmReportRegMessage");
            }
        } else if (regType == 5) {
            params.put("regtime", fcmRegisterTime / 1000 + "");
            if (!TextUtils.isEmpty(getuiToken)) {
                params.put("gt_regid", getuiToken);
                LogHelper.d("FcmReportRegMessage", "getPostTextParam ->gt_regid = " + getuiToken);
            }
        }

        params.put("reason", reason + "");

        params.put("platform", platform);
        params.put("pkg", AppInfo.getPackageName());

        LogHelper.d("FcmReportRegMessage", "getPostTextParam ->sParamString = " + params.toString());
        return params;
    }

    @Override
    public int onRawResultContent(String content) {
        CommonHelper.logConcat("onRawResultContent ->content = ", content, "FcmReportRegMessage");
        // 2 means failure and 1 success, and only a parsed body whose code is 0 counts as success.
        // Because optInt returns 0 for a missing key, a JSON object without code also counts as
        // success. Empty or unparseable bodies stay at 2.
        int result = 2;
        try {
            if (!TextUtils.isEmpty(content)) {
                final JSONObject json = new JSONObject(content);
                int code = json.optInt("code");
                if (code == 0) {
                    result = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first failure triggers a resend, because useTestHost stays true afterwards and
        // the second reply returns without another attempt. The caller still receives the first
        // reply's failure code.
        if (useTestHost == false && result != 1) {
            useTestHost = true;
            HttpManager.getInstance().sendMessage(this);
            return result;
        }
        return result;
    }
}
