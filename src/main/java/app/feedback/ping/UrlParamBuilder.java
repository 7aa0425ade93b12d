/*
 * Builds a GET URL from a base path and a parameter map, optionally seeded with shared device and
 * app headers, and can sign the parameters with an MD5 digest. When enc is set, the constructor
 * creates or refreshes DeviceUtils.commonHeaders under a lock and copies its entries into params.
 * sign adds a sig parameter computed from the sorted parameters, and toString joins baseUrl with
 * the URL-encoded parameters.
 */
package app.feedback.ping;

import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.app.LiveMeCommonFlavor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.core.CountryHelper;
import app.context.AppContext;
import app.toast.Md5Util;
import app.toast.KeyOrderComparator;
import app.chance.AppServiceImpl;
import app.common.helper.AppUtils;
import app.report2.ChannelHelper;
import app.risk.TongdunManager;

public class UrlParamBuilder {
    /**
     * Query parameters keyed by name; as a HashMap, their order in toString is not fixed.
     */
    public HashMap<String, String> params = new HashMap<>();
    public String baseUrl;

    public UrlParamBuilder(String baseUrl, boolean enc) {
        this.baseUrl = baseUrl;
        if (enc) {
            String pkg = DeviceUtils.packageName;
            Map<String, String> header;
            // commonHeaders is static and shared by every builder, so it is created, filled and
            // refreshed while holding the DeviceUtils class lock.
            synchronized (DeviceUtils.class) {
                if (DeviceUtils.commonHeaders == null) {
                    DeviceUtils.commonHeaders = new HashMap<>();
                }
                // AppContext.appGlobals must be an AppServiceImpl, or this cast throws
                // ClassCastException.
                AppServiceImpl userServiceImpl = (AppServiceImpl) AppContext.appGlobals;
                String session = userServiceImpl.getTmxSessionId();
                String box = TongdunManager.getDeviceId();
                // A non-empty map was filled by an earlier builder, so only these entries are
                // rewritten; cl is rewritten only when localeChanged is set, after which the flag
                // is cleared.
                if (!DeviceUtils.commonHeaders.isEmpty()) {
                    // refresh the values that may change between requests
                    DeviceUtils.commonHeaders.put("countryCode", CountryHelper.getCountryCode());
                    DeviceUtils.commonHeaders.put("channelid", ChannelHelper.getChannel());
                    DeviceUtils.commonHeaders.put("tmx_session_id", session);
                    DeviceUtils.commonHeaders.put("tongdun_black_box", box);
                    if (DeviceUtils.localeChanged) {
                        DeviceUtils.commonHeaders.put("cl", AppContext.application.getResources().getConfiguration().locale.getLanguage());
                        DeviceUtils.localeChanged = false;
                    }
                    header = DeviceUtils.commonHeaders;
                } else {
                    // The first use fills the full header set once; mcc, mnc, api and data are
                    // turned into strings by concatenation.
                    Configuration configuration = AppContext.application.getResources().getConfiguration();
                    String mcc = "" + configuration.mcc;
                    String language = configuration.locale.getLanguage();
                    String api = "" + Build.VERSION.SDK_INT;
                    String model = Build.MODEL;
                    String channelId = ChannelHelper.getChannel();
                    String mnc = "" + configuration.mnc;
                    String data = "" + DeviceUtils.getNetworkType();
                    DeviceUtils.commonHeaders.put("cl", language);
                    DeviceUtils.commonHeaders.put("mcc", mcc);
                    DeviceUtils.commonHeaders.put("appver", "1.5.35");
                    DeviceUtils.commonHeaders.put("appvercode", "15351880");
                    DeviceUtils.commonHeaders.put("ver", "4.3.65");
                    DeviceUtils.commonHeaders.put("vercode", "43651148");
                    DeviceUtils.commonHeaders.put("api", api);
                    DeviceUtils.commonHeaders.put("ptvn", "2");
                    DeviceUtils.commonHeaders.put("model", model);
                    DeviceUtils.commonHeaders.put("os", "android");
                    DeviceUtils.commonHeaders.put("channelid", channelId);
                    DeviceUtils.commonHeaders.put("countryCode", CountryHelper.getCountryCode());
                    DeviceUtils.commonHeaders.put("mnc", mnc);
                    DeviceUtils.commonHeaders.put("data", data);
                    DeviceUtils.commonHeaders.put("tmx_session_id", session);
                    DeviceUtils.commonHeaders.put("tongdun_black_box", box);
                    DeviceUtils.commonHeaders.put("tz", DeviceUtils.getGmtOffset());
                    // alias is added only when non-empty, so the header may lack that key.
                    if (!TextUtils.isEmpty(LiveMeCommonFlavor.getAlias())) {
                        DeviceUtils.commonHeaders.put("alias", LiveMeCommonFlavor.getAlias());
                    }
                    header = DeviceUtils.commonHeaders;
                }
            }
            // Header entries become the builder's initial parameters; with enc false, params
            // starts empty.
            if (header != null && header.size() > 0) {
                for (String key : header.keySet()) {
                    String value = header.get(key);
                    this.params.put(key, value);
                }
            }
        }
    }

    /**
     * Concatenates each key and its value with no separators, in KeyOrderComparator order. For
     * example, keys a and b sorted that way with values 1 and 2 give "a1b2". A null value appends
     * "null".
     */
    public static String sortedParams(HashMap<String, String> mParams) {
        StringBuilder content = new StringBuilder();
        Set<String> keyset = mParams.keySet();
        ArrayList<String> keys = new ArrayList<>(keyset);
        Collections.sort(keys, new KeyOrderComparator());
        // The LinkedHashSet keeps the sorted order during iteration.
        Iterator<String> iterator = new LinkedHashSet<>(keys).iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = mParams.get(key);
            content.append(key);
            content.append(value);
        }
        return content.toString();
    }

    public void sign() {
        // Signs only the parameters present at this moment, so it must run after every other
        // parameter is added. The sig entry goes into params, so a second call would include the
        // old sig in the signed text.
        String data = sortedParams(this.params) + "SIGN_SALT_PLACEHOLDER";
        String sig = Md5Util.md5(data);
        this.params.put("sig", sig);
    }

    @Override
    public String toString() {
        Set<String> keys = this.params.keySet();
        StringBuilder sb = new StringBuilder();
        sb.append(this.baseUrl);
        if (keys != null && keys.size() > 0) {
            sb.append("?");
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = this.params.get(key);
                String theValue = "";
                // Null and empty values both become an empty string before encoding, and keys are
                // appended without encoding. For example, a value of a b is written as a+b.
                if (!TextUtils.isEmpty(value)) {
                    theValue = value;
                }
                try {
                    theValue = URLEncoder.encode(theValue, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If UTF-8 were unsupported, the exception is logged and the value is appended
                    // unencoded.
                    AppUtils.logException("UrlGetBuilder", e, true);
                }
                sb.append(key + "=" + theValue);
                sb.append("&");
            }
            // Removes the trailing & left by the last parameter.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }
}
