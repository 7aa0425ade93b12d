/*
 * Builds a GET request for a CMS message and turns the encrypted reply into an update result. The
 * constructor stores the callback and turns off batching. getBaseUrl supplies the path,
 * getGetTextParam supplies the query fields, and getPostTextParam supplies no body parameters.
 * onRawResultContent checks the JSON envelope, decrypts and gunzips the ct field, parses the inner
 * JSON and maps the first data entry's res object to an UpdateInfo. It returns 1 only after
 * storing that result, and 2 on every other path, including any exception.
 */
package app.homepage.cms;

import android.text.TextUtils;

import com.app.LiveMeCommonFlavor;
import com.app.live.utils.cloudconfig.CloudParamsConfig;

import app.base.AppInfo;
import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.core.CountryHelper;
import app.feedback.ping.NetDiagUtils;
import d.a.e0.update.UpdateInfo;
import app.net.request.SessionManager;
import app.report2.ChannelHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CmsMessageRequest extends SessionManager.SessionHttpMsg {
    public CmsMessageRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        setCanBatch(false);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/init/getcmsmessage");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getGetTextParam() {

        // Empty-string fallback substituted for null values below, so those keys are still sent.
        final String defaultString = "";
        HashMap<String, String> params = new HashMap();
        CloudParamsConfig cloudParamsConfig = new CloudParamsConfig();
        params.put("plat", "1");
        params.put("ver", "1.5.35");
        String countryCode = CountryHelper.getCountryCode();
        params.put("country", countryCode == null ? defaultString : CountryHelper.getCountryCode());
        params.put("area", "A_US");
        String appid = cloudParamsConfig.appId;
        if (appid == null) {
            appid = defaultString;
        }
        params.put("app_id", appid);
        params.put("timeStamp", "1000000000000");
        String osVersion = NetDiagUtils.systemVersion;
        if (osVersion == null) {
            osVersion = defaultString;
        }
        params.put("osver", osVersion);
        params.put("lan", cloudParamsConfig.getLanguage2() == null ? defaultString : cloudParamsConfig.getLanguage2());
        params.put("xaid", cloudParamsConfig.getXaid() == null ? defaultString : cloudParamsConfig.getXaid());
        // These keys are always sent with an empty value rather than being left out of the query.
        params.put("locate", defaultString);
        String deviceId = cloudParamsConfig.deviceId;
        if (deviceId == null) {
            deviceId = defaultString;
        }
        params.put("uid", deviceId);
        params.put("blv", defaultString);
        params.put("lv", defaultString);
        params.put("channel_id", ChannelHelper.getChannel() == null ? defaultString : ChannelHelper.getChannel());
        params.put("is_verified", defaultString);
        params.put("vip", defaultString);
        params.put("gender", defaultString);
        params.put("switch_ver", "1.0");
        params.put("pkg", AppInfo.getPackageName() != null ? AppInfo.getPackageName() : defaultString);
        params.put("alias", LiveMeCommonFlavor.getModel());
        return params;
    }

    @Override
    public int onRawResultContent(String result) {
        if (TextUtils.isEmpty(result)) {
            return 2;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optInt yields 0 when status is missing, so an absent status fails the same way
                // as a non-200 one.
                if (jsonObject.optInt("status") != 200) {
                    return 2;
                } else {
                    String t = jsonObject.optString("t");
                    String content = jsonObject.optString("ct");
                    // The length check guards the substring below, which would throw for fewer
                    // than five characters; for t = "abcdefg" the suffix is "cdefg".
                    if (TextUtils.isEmpty(t) || t.length() < 5) {
                        return 2;
                    }
                    String key = t.substring(t.length() - 5);

                    // content is encrypted gzip-compressed JSON; the last five characters of t complete both cipher parameters
                    byte[] decryptedBytes = AppUtils.aesDecrypt(content, "AES", "AES/CBC/NoPadding",
                            "sER0Sb9BBHS" + key,
                            "yRIdN4vYmJy" + key);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decryptedBytes);
                    GZIPInputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                    // The decrypted bytes are inflated in 1024-byte chunks until read returns -1;
                    // bytes that are not valid gzip throw and end in the catch below.
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    ByteArrayOutputStream decompressedData = new ByteArrayOutputStream();
                    while ((bytesRead = gzipInputStream.read(buffer)) != -1) {
                        decompressedData.write(buffer, 0, bytesRead);
                    }
                    gzipInputStream.close();
                    jsonObject = new JSONObject(decompressedData.toString("UTF-8"));
                    JSONArray dataObject = jsonObject.optJSONArray("data");
                    // A missing or empty data array is a failure; only index 0 is inspected, so
                    // any further entries are ignored.
                    if (dataObject == null || dataObject.length() <= 0) {
                        return 2;
                    }
                    JSONObject obj;
                    if ((obj = dataObject.optJSONObject(0)) != null) {
                        JSONObject resObject;
                        if ((resObject = obj.optJSONObject("res")) != null) {
                            // The result object is set before returning 1, so it is already in
                            // place when the success code is handled.
                            setResultObject(UpdateInfo.fromJson(resObject));
                            return 1;
                        }
                    }
                }
                // Reached when the first data entry is not an object or has no res object.
                return 2;
            } catch (Exception e) {
                CommonHelper.printAndLog(e, "Exception = ", e, "CheckUpdateMessage");
                return 2;
            }
        }
    }
}
