/*
 * Builds and parses the signed, batchable POST to /sns/voiceCheckList. getPostTextParam gathers
 * install flags, a device id encrypted with AES under a key derived from the request time, login
 * and country flags, and a code_map JSON of SIM, location and language codes. onRawResultContent
 * turns the reply's data object into a VoiceCheckResult of items looked up by id. It also stores
 * the country and support-group settings the server sends, and returns 1 on success or 2 on an
 * empty or unparsable reply.
 */
package visitor.login.status;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import feed.ResultCallback;
import app.context.AppContext;
import app.core.CountryHelper;
import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;
import app.feedback.FeedbackManager;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.letter.message.AppUtils;
import app.location.LocationProvider;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import com.app.BloodEyeApplication;
import com.app.search.db.RecordManager;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCheckRequest extends SessionManager.SessionHttpMsg {

    public static class VoiceCheckResult {
        public String status;
        public VoiceCheckData voiceData;
        public String message;
        public String reserved;
    }

    public VoiceCheckRequest(ResultCallback resultCallback) {
        super(true);
        setCallback(resultCallback);
        setCanBatch(true);
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/sns/voiceCheckList");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> postParam = new HashMap<>();
        String fbFlag = "2";
        // The flags use 1 for yes and 2 for no: isfb tells whether the com.facebook.katana package
        // is installed, and isnewin whether installVersion is -1.
        postParam.put("isfb", AppUtils.isPackageInstalled("com.facebook.katana") ? "1" : fbFlag);
        boolean isNew = BloodEyeApplication.instance.installVersion == -1;
        String newFlag = "2";
        postParam.put("isnewin", isNew ? "1" : newFlag);
        try {
            String currTime = "" + System.currentTimeMillis();
            JSONObject deviceInfo = new JSONObject();
            String str = NetDiagUtils.systemVersion;
            deviceInfo.put("xd", DeviceUtils.getDeviceIdParam());
            // The suffix needs a time string of at least five characters; for a time ending in
            // 98765, keyIv is "98765", and both the key and the IV end in it.
            if (!TextUtils.isEmpty(currTime) && currTime.length() >= 5) {
                // Key and IV end with the last five digits of the request time
                String keyIv = currTime.substring(currTime.length() - 5, currTime.length());
                String key = "YOUR_KEY_00" + keyIv;
                String iv = "YOUR_IV_000" + keyIv;
                // Encrypts the device info JSON with AES in CBC mode and PKCS5 padding through
                // RecordManager.aesEncrypt.
                String deviceInfoStr = RecordManager.aesEncrypt(deviceInfo.toString(), "AES", "AES/CBC/PKCS5Padding ", key, iv);
                // d and t are added only together and only for non-empty cipher text; d carries
                // the full time, from which the key suffix can be taken again. Any exception above
                // is swallowed, so the request still goes out without them.
                if (!TextUtils.isEmpty(deviceInfoStr)) {
                    postParam.put("d", currTime);
                    postParam.put("t", deviceInfoStr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // lg is 0 when the current account's login type code is 100 and 1 otherwise; zp below is
        // empty for a domestic country and 1 elsewhere.
        boolean isVisitor = UserAccountManager.instance.getCurrentAccount().loginType.code == 100;
        postParam.put("lg", isVisitor ? "0" : "1");
        String zpFlag = "1";
        postParam.put("zp", CountryHelper.isDomesticCountry() ? "" : zpFlag);
        String simCode = CountryHelper.getSimCountryCode();
        String sim2Code = CountryHelper.getSim2Code();
        String langCode = CountryHelper.getLangCode();
        Location location = LocationProvider.INSTANCE.service.getLastLocation();
        // 404.0 marks an unknown coordinate
        double lng = 404.0d;
        double lat = 404.0d;
        if (location == null) {
            // Without a last known location, this falls back to the stored location_info string in
            // latitude,longitude order; anything other than exactly two parts keeps the defaults.
            String locationInfo = PrefsHelper.getInstance(AppContext.application).getString("location_info", "");
            if (!TextUtils.isEmpty(locationInfo)) {
                String[] locations = locationInfo.split(",");
                if (locations.length == 2) {
                    try {
                        lat = Double.parseDouble(locations[0]);
                        lng = Double.parseDouble(locations[1]);
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        } else {
            double lng2 = location.getLongitude();
            double lat2 = location.getLatitude();
            lng = lng2;
            lat = lat2;
        }
        String localeCode = "";
        // Reverse geocoding runs only when both coordinates are known and takes the country code
        // of the first address; no match or an exception leaves locale_code empty.
        if (lat != 404.0d && lng != 404.0d) {
            Geocoder geocoder = new Geocoder(AppContext.application, Locale.getDefault());
            try {
                List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
                if (addressList != null && addressList.size() > 0) {
                    Address address = addressList.get(0);
                    localeCode = address.getCountryCode();
                    LogHelper.d("CheckLoginStatusMessage", "getFromLocation size = " + addressList.size() + ", address = " + address);
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("getFromLocation addressList = ");
                    sb.append(addressList == null ? "null" : Integer.valueOf(addressList.size()));
                    LogHelper.d("CheckLoginStatusMessage", sb.toString());
                }
            } catch (Exception e3) {
                CommonHelper.printAndLog(e3, "getFromLocation Exception = ", e3, "CheckLoginStatusMessage");
            }
        }
        JSONObject object = new JSONObject();
        try {
            // Each code falls back to an empty string, so every key is present in code_map.
            object.put("sim_code", TextUtils.isEmpty(simCode) ? "" : simCode);
            object.put("sim2_code", TextUtils.isEmpty(sim2Code) ? "" : sim2Code);
            object.put("locale", lat + "," + lng);
            object.put("locale_code", TextUtils.isEmpty(localeCode) ? "" : localeCode);
            object.put("lang_code", TextUtils.isEmpty(langCode) ? "" : langCode);
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        postParam.put("code_map", object.toString());
        return postParam;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters; everything goes in the POST body.
        return null;
    }

    @Override
    public int onRawResultContent(String response) {
        LogHelper.d("CheckLoginStatusMessage", response);
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            // getJSONObject throws when data is missing or is not an object, and the catch below
            // turns that into 2.
            JSONObject data = new JSONObject(response).getJSONObject("data");
            if (data == null) {
                return 2;
            }
            VoiceCheckResult result = new VoiceCheckResult();
            VoiceCheckData voiceData = new VoiceCheckData();
            JSONArray big = data.optJSONArray("showbig");
            int index = 0;
            if (big != null) {
                for (int i = 0; i < big.length(); i++) {
                    // optInt yields 0 for a non-numeric entry, ids that getLoginTypeInfo cannot
                    // resolve are dropped, and the server's order is kept; showsmall and morehide
                    // are handled the same way.
                    int id = big.optInt(i);
                    VoiceCheckItem item = RecordManager.getLoginTypeInfo(id);
                    if (item != null) {
                        voiceData.showBig.add(item);
                    }
                }
            }
            JSONArray small = data.optJSONArray("showsmall");
            if (small != null) {
                for (int i = 0; i < small.length(); i++) {
                    int id = small.optInt(i);
                    VoiceCheckItem item = RecordManager.getLoginTypeInfo(id);
                    if (item != null) {
                        voiceData.showSmall.add(item);
                    }
                }
            }
            JSONArray more = data.optJSONArray("morehide");
            if (more != null) {
                while (index < more.length()) {
                    int id = more.optInt(index);
                    VoiceCheckItem item = RecordManager.getLoginTypeInfo(id);
                    if (item != null) {
                        voiceData.moreHide.add(item);
                    }
                    index++;
                }
            }
            result.voiceData = voiceData;
            // message and reserved become empty strings when absent.
            result.message = data.optString("message");
            result.reserved = data.optString("reserved");
            String zpcc = data.optString("zpcc");
            // A non-empty zpcc replaces the global zp code and clears its name.
            if (!TextUtils.isEmpty(zpcc)) {
                CountryHelper.zpCode = zpcc;
                CountryHelper.zpName = "";
            }
            String countryCode = data.optString("countryCode");
            // A server country code is kept in CountryHelper and in the server_country_code
            // preference.
            if (!TextUtils.isEmpty(countryCode)) {
                CountryHelper.remoteCountry = countryCode;
                PrefsHelper prefs = PrefsHelper.getInstance(AppContext.application);
                prefs.editor.putString("server_country_code", countryCode);
                prefs.applyString("server_country_code", countryCode);
            }
            String area = data.optString("area", "");
            String groupName = data.optString("service_group");
            // area defaults to an empty string; both values go to FeedbackManager.loadGroups.
            FeedbackManager.instance.loadGroups(area, groupName);
            // The result object is set before 1 is returned; VoiceCheckManager expects this object
            // together with status 1.
            setResultObject(result);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
