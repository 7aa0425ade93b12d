package app.core;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.ralviria.recordlib.service.util.LogHelper;

import app.hostcheck.HostUrls;
import app.util2.AppUtils;
import app.crash.PrefsHelper;
import app.crash.BuildFlags;
import app.context.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Resolves the country code from stored prefs, cached fields, SIM, network and locale. Lookups
 * write their results into static fields, so later calls reuse them.
 */
public class CountryHelper {
    public static String simCountryIso = "";
    public static String sim2CountryIso = "";
    public static String networkCountryIso = "";
    public static String defaultCountry;
    public static String isoCode;

    public static List<String> countryList = new ArrayList<>();
    public static String remoteCountry;
    public static String localCountry;
    public static String cachedCountry;
    /** Country the server's voice check answered with ("zpcc"); RecordManager falls back to it. */
    public static String zpCode = "";
    /** Name of that country; the voice check leaves it empty. */
    public static String zpName = "";

    /**
     * Two-letter upper-case codes, the same form the lookups below return.
     */
    public static final String[] MIDDLE_EAST_COUNTRIES = {
            "PK", // Pakistan
            "JO", // Jordan
            "SA", // Saudi Arabia
            "KW", // Kuwait
            "QA", // Qatar
            "OM", // Oman
            "LB", // Lebanon
            "SY", // Syria
            "IQ", // Iraq
            "YE", // Yemen
            "BH", // Bahrain
            "AE", // UAE
            "DZ", // Algeria
            "MA", // Morocco
            "TN", // Tunisia
            "EG", // Egypt
            "LY", // Libya
            "SD", // Sudan
            "TR", // Turkey
    };

    /**
     * Filled once, when the class loads.
     */
    public static final List<Integer> MCC_LIST = new ArrayList<>();
    static {
        MCC_LIST.add(202); // Greece
        MCC_LIST.add(204); // Netherlands
        MCC_LIST.add(206); // Belgium
        MCC_LIST.add(208); // France
        MCC_LIST.add(214); // Spain
        MCC_LIST.add(216); // Hungary
        MCC_LIST.add(219); // Croatia
        MCC_LIST.add(222); // Italy
        MCC_LIST.add(226); // Romania
        MCC_LIST.add(230); // Czech Republic
        MCC_LIST.add(231); // Slovakia
        MCC_LIST.add(232); // Austria
        MCC_LIST.add(234);
        MCC_LIST.add(235); // United Kingdom
        MCC_LIST.add(238); // Denmark
        MCC_LIST.add(240); // Sweden
        MCC_LIST.add(242); // Norway
        MCC_LIST.add(244); // Finland
        MCC_LIST.add(246); // Lithuania
        MCC_LIST.add(247); // Latvia
        MCC_LIST.add(248); // Estonia
        MCC_LIST.add(260); // Poland
        MCC_LIST.add(262); // Germany
        MCC_LIST.add(266); // Gibraltar
        MCC_LIST.add(268); // Portugal
        MCC_LIST.add(270); // Luxembourg
        MCC_LIST.add(272); // Ireland
        MCC_LIST.add(273);
        MCC_LIST.add(278); // Malta
        MCC_LIST.add(280); // Cyprus
        MCC_LIST.add(284); // Bulgaria
        MCC_LIST.add(288); // Faroe Isl.
        MCC_LIST.add(290); // Greenland
        MCC_LIST.add(293); // Slovenia
        MCC_LIST.add(295); // Liechtenstein
        MCC_LIST.add(308); // St Pierre M
        MCC_LIST.add(340); // Guadeloupe
        MCC_LIST.add(346); // Cayman Isl.
        MCC_LIST.add(348); // Br Virgin Isl.
        MCC_LIST.add(350); // Bermuda
        MCC_LIST.add(354); // Montserrat
        MCC_LIST.add(376);
        MCC_LIST.add(543);
        MCC_LIST.add(546); // New Caledonia
        MCC_LIST.add(547);
        MCC_LIST.add(647);
        MCC_LIST.add(742);
        MCC_LIST.add(750);
    }

    /**
     * True only when getSimOperator returns a non-empty MCC+MNC string. Any exception is logged
     * and yields false.
     */
    public static boolean hasSimCard(){
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
            String mcc_mnc = telephonyManager.getSimOperator();
            logDebug("existSimCard mcc_mnc = " + mcc_mnc);
            if (!TextUtils.isEmpty(mcc_mnc)) {
                return true;
            }
        } catch (Exception e) {
            logDebug("existSimCard Exception = " + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lookup order is local pref, cachedCountry, server pref, isoCode, SIM, network, locale, then
     * "US". Only the last path stores into isoCode, so pref values are read again on every call.
     */
    public static String getCountryCode() {
        String code = null;
        try {
            code = PrefsHelper.getInstance(AppContext.application).getString("country_code_local", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(code)){
            return code;
        }

        if (!TextUtils.isEmpty(cachedCountry)) {
            return cachedCountry;
        }

        try {
            code = PrefsHelper.getInstance(AppContext.application).getString("server_country_code", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(code)){
            return code;
        }

        if(!TextUtils.isEmpty(isoCode)) {
            return isoCode;
        }

        // SIM and network are asked only when a SIM is present. The network country is tried only
        // when the SIM country is empty.
        if (hasSimCard()) {
            code = getSimCountryCode();
            logDebug("getISOCode code_3 = " + code);
            if (TextUtils.isEmpty(code)) {
                code = getNetworkCountryCode();
            }
        }
        logDebug("getISOCode code_4 = " + code);

        // getLocaleCountryCode returns "US" instead of an empty string.
        if (TextUtils.isEmpty(code)) {
            code = getLocaleCountryCode();
        }
        logDebug("getISOCode code_5 = " + code);

        if (TextUtils.isEmpty(code)) {
            code = "US";
        }
        // Once stored, later calls return at the isoCode check without querying TelephonyManager.
        isoCode = code;
        return code;
    }

    /**
     * A non-empty localCountry overrides the device locale. Otherwise the locale country is
     * upper-cased, e.g. "gb" becomes "GB", and an empty country gives "US".
     */
    public static String getLocaleCountryCode() {
        logDebug("getLocaleCountryCode sLocalCountry = "+ localCountry);
        if (!TextUtils.isEmpty(localCountry)) {
            return localCountry;
        }

        String countryIso = Locale.getDefault().getCountry();
        logDebug("getLocaleCountryCode countryIso = "+ countryIso);
        return !TextUtils.isEmpty(countryIso) ? countryIso.toUpperCase() : "US";
    }
    /**
     * True when the resolved country code is one of MIDDLE_EAST_COUNTRIES.
     */
    public static boolean isDomesticCountry() {
        String code = getCountryCode();
        for (String country : MIDDLE_EAST_COUNTRIES) {
            if (country.equalsIgnoreCase(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * International dialling code of the resolved country, e.g. 966 for "SA"; 0 when unknown.
     */
    public static int getCountryNumber() {
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(getCountryCode());
    }

    /**
     * Language of the default locale, e.g. "ar".
     */
    public static String getLangCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSearchIconUrl(String icon) {
        // A null or empty icon gives "" rather than a URL.
        if (TextUtils.isEmpty(icon)) {
            return "";
        }
        String targetUrl = HostUrls.getEsxUrl() + "/live/search3/";

        // The icon is upper-cased and trimmed, e.g. "de " gives ".../live/search3/DE.png".
        return targetUrl + icon.toUpperCase().trim() + ".png";
    }
    /**
     * The first non-empty value is kept in networkCountryIso. An empty one is queried again on the
     * next call. The stored value keeps its original case; only the returned copy is upper-cased.
     */
    public static String getNetworkCountryCode() {
        if(AppUtils.isNullOrEmpty(networkCountryIso)) {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
            networkCountryIso = telephonyManager.getNetworkCountryIso();
        }
        logDebug("getNetworkCountryCode countryIso = "+ networkCountryIso);
        if (!TextUtils.isEmpty(networkCountryIso)) {
            return networkCountryIso.toUpperCase();
        }
        return "";
    }

    /**
     * Caching works as in getNetworkCountryCode: an empty simCountryIso is queried again, and only
     * the returned value is upper-cased.
     */
    public static String getSimCountryCode() {
        if(AppUtils.isNullOrEmpty(simCountryIso)) {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.application.getSystemService(Context.TELEPHONY_SERVICE);
            simCountryIso = telephonyManager.getSimCountryIso();
        }
        logDebug("getSimCountryCode countryIso = "+ simCountryIso);
        if (!TextUtils.isEmpty(simCountryIso)) {
            return simCountryIso.toUpperCase();
        }
        return "";
    }

    /**
     * Country of the second SIM of a dual-SIM device, upper-cased; "" with fewer than two active
     * SIMs or without the phone-state permission. A non-empty value is kept in sim2CountryIso.
     */
    public static String getSim2Code() {
        if (AppUtils.isNullOrEmpty(sim2CountryIso)) {
            try {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(AppContext.application);
                List<SubscriptionInfo> subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptions != null && subscriptions.size() >= 2 && subscriptions.get(1) != null) {
                    sim2CountryIso = subscriptions.get(1).getCountryIso();
                }
            } catch (Exception e) {
                logDebug("getSim2Code Exception = " + e);
            }
        }
        logDebug("getSim2Code countryIso = " + sim2CountryIso);
        if (!TextUtils.isEmpty(sim2CountryIso)) {
            return sim2CountryIso.toUpperCase();
        }
        return "";
    }

    /**
     * The country the user is placed in, as getCountryCode resolves it.
     */
    public static String getGeo() {
        return getCountryCode();
    }

    /**
     * An image address with its host passed through the host check, as HostUrls does for the
     * app's own hosts; "" for a null or empty address.
     */
    public static String formatImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return HostUrls.resolveUrl(url);
    }

    /**
     * Does nothing unless BuildFlags.debug is set. Logging failures are swallowed, so a log call
     * never throws into its caller.
     */
    public static void logDebug(String msg){
        if (!BuildFlags.debug) {
            return;
        }
        try {
            LogHelper.d("GlobalEnv", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
