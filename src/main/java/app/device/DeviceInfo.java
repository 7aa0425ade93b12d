package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.chance.AppServiceImpl;
import app.context.AppContext;

/**
 * Facts about the device and the installed apk that the push and report requests send: version,
 * languages, network operator codes, network type and ids.
 */
public class DeviceInfo {

    /** Cached by PayManager. */
    public static String versionName;

    /** The version name PayManager keeps when it only has the version code: the code in decimal. */
    public static String toVersionName(int versionCode) {
        return String.valueOf(versionCode);
    }

    /** The apk's version name, null when the package cannot be read. */
    public static String getApkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Language of the locale the app runs in. */
    public static String getLanguage(Context context) {
        return appLocale(context).getLanguage();
    }

    /** Country and language of the locale the app runs in, e.g. "US_en". */
    public static String getCountryLanguage(Context context) {
        Locale locale = appLocale(context);
        return locale.getCountry() + "_" + locale.getLanguage();
    }

    /** Language and country the app runs in, e.g. "en_US". */
    public static String getCmLanguage(Context context) {
        return appLocale(context).toString();
    }

    /** Language and country set for the phone itself, e.g. "en_US". */
    public static String getPhoneLanguage(Context context) {
        return Resources.getSystem().getConfiguration().locale.toString();
    }

    private static Locale appLocale(Context context) {
        Locale locale = context != null ? context.getResources().getConfiguration().locale : null;
        return locale != null ? locale : Locale.getDefault();
    }

    /** Mobile country code of the current network, "" when unknown. */
    public static String getMcc(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** Mobile network code of the current network, "" when unknown. */
    public static String getMnc(Context context) {
        String operator = getNetworkOperator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    private static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getNetworkOperator() : null;
        return operator != null ? operator : "";
    }

    /** The device parameters every push report carries; the map is new and may be added to. */
    public static Map<String, String> getCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        String apkVersion = getApkVersion(context);
        if (!TextUtils.isEmpty(apkVersion)) {
            params.put("apkversion", apkVersion.replace(" ", ""));
        }
        params.put("language", getLanguage(context));
        params.put("cl", getCountryLanguage(context));
        params.put("mcc", getMcc(context));
        params.put("mnc", getMnc(context));
        params.put("sdkversion", Build.VERSION.RELEASE.replace(" ", ""));
        params.put("model", Build.MODEL.replace(" ", ""));
        return params;
    }

    /** "wifi", "mobile", another connected type's name, or "none". */
    public static String getNetworkTypeName() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName();
    }

    /** The app service's device id. */
    public static String getDeviceId() {
        return ((AppServiceImpl) AppContext.appGlobals).getDeviceId();
    }

    /** The device's android_id, "" when it cannot be read. */
    public static String getDeviceInfo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    public static String getXaid(Context context) {
        return getDeviceInfo(context);
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        return Build.SERIAL != null ? Build.SERIAL : "";
    }

    public static String getSerial() {
        return getSerialNumber();
    }

    /** "WIFI", "2G", "3G", "4G", or "" when offline or the mobile generation is unknown. */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "";
        }
    }
}
