/*
 * Builds a visitor device-login POST and interprets its JSON reply. getPostTextParam assembles the
 * form fields and then signs them. Seven values are sorted, joined with "|", run through
 * HMAC-SHA256 keyed by the flavor channel, hex-encoded, and finally MD5-hashed into "sign".
 * onRawResultContent maps the server status to result codes and stores either the raw body or the
 * status as the result object, saving a returned pwd into the session manager on success.
 * parseStatus reads a status back from either of those forms.
 */
package app.login.request;

import android.text.TextUtils;

import com.ralviria.recordlib.service.util.LogHelper;

import app.feedback.ping.DeviceUtils;
import app.net.request.SessionManager;
import app.chance.AppServiceImpl;
import app.toast.Md5Util;
import app.toast.SignUtil;
import feed.ResultCallback;
import app.context.AppContext;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorLoginRequest extends SessionManager.SessionHttpMsg {
    public static final String TAG = "b";
    public String visitorPwd;

    public VisitorLoginRequest(String wifiMac, ResultCallback resultCallback) {
        super(true);
        // The wifiMac argument becomes the "pwd" form value and one of the signed parts.
        visitorPwd = wifiMac;
        setCallback(resultCallback);
        setSenorsReport(true);
    }

    /**
     * An Integer is returned as is, and a String is parsed as JSON for its "status" field. Null,
     * empty, unparsable, or any other type gives 2. For example, "{\"status\":200}" yields 200.
     */
    public static int parseStatus(Object status) {
        if (status instanceof Integer) {
            return (Integer) status;
        } else if (status instanceof String) {
            String jsonstr = (String) status;
            if (TextUtils.isEmpty(jsonstr)) {
                return 2;
            }
            try {
                JSONObject json = new JSONObject(jsonstr);
                return json.optInt("status", 2);
            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        } else {
            return 2;
        }
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/sns/deviceLogin");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }


    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> map = new HashMap<>();
        map.put("pwd", visitorPwd);
        map.put("transaction_id", SignUtil.getSignString());
        StringBuilder timestampBuilder = CommonHelper.putMapNewBuilder(map, "data[from]", "301")
                .append(System.currentTimeMillis() / 1000L);
        map.put("timestamp", timestampBuilder.append("").toString());

        List<String> signList = new ArrayList<>();
        signList.add(SessionManager.flavorId);
        signList.add(DeviceUtils.getDeviceIdParam());
        signList.add("android");
        // Values are read back from the map so the signature covers exactly what is posted.
        signList.add(map.get("pwd"));
        signList.add(map.get("timestamp"));
        signList.add(map.get("transaction_id"));
        signList.add(((AppServiceImpl) AppContext.appGlobals).getTongdunBlackBox());

        // Sorting fixes the join order regardless of the add order above; a null part, such as a
        // null pwd, makes compareTo throw NullPointerException here.
        Collections.sort(signList, new StringOrderComparator());
        String result = "";
        for (int i = 0; i < signList.size(); i++) {
            result = CommonHelper.builderOfString(result).append(signList.get(i)).toString();
            // The separator goes after every part except the last, so parts a, b, c become
            // "a|b|c".
            if (i != signList.size() - 1) {
                result = CommonHelper.concat2b(result, "|");
            }
        }

        String fVal = "";
        String flavorChannel = SessionManager.flavorChannel;
        String s = result;

        String defaultSha = "HmacSHA256";
        final char[] HEX_DIGITS = Md5Util.hexChars;
        try {
            Mac sha256_HMAC = Mac.getInstance(defaultSha);
            // The key is the flavor channel's bytes in the default charset; a null channel throws
            // and lands in the catch below.
            SecretKeySpec secret_key = new SecretKeySpec(flavorChannel.getBytes(),
                    defaultSha);
            sha256_HMAC.init(secret_key);

            byte[] bytes = sha256_HMAC.doFinal(s.getBytes());
            StringBuilder buff = new StringBuilder();
            String temp;
            if (bytes != null) {
                int i = 0;
                while (i < bytes.length) {
                    // Masking with 0xFF turns the signed byte into 0 to 255, and one-digit results
                    // get a leading zero. For example, byte 10 becomes "0a", so 32 HMAC bytes give
                    // 64 hex characters.
                    temp = Integer.toHexString(0xFF & bytes[i]);
                    if (temp.length() == 1) {
                        buff.append('0');
                    }
                    buff.append(temp);
                    i++;
                }
            }
            fVal = buff.toString().toLowerCase();
            System.out.println(fVal);

        } catch (Exception e) {
            // On any failure fVal stays empty, yet a sign is still computed and posted.
            System.out.println(CommonHelper.builderOfString("Error HmacSHA256 ===========")
                    .append(e.getMessage()).toString());
        }
        // The posted sign is the MD5 of the hex HMAC text, not of the raw HMAC bytes.
        String sign = Md5Util.md5(fVal);
        map.put("sign", sign);

        return map;
    }


    @Override
    public int onRawResultContent(String rawResultContent) {
        // Result codes are 1 for success, 5 for status 12004, 7 for status 12053, and 2 for
        // everything else, including empty or malformed bodies.
        if (TextUtils.isEmpty(rawResultContent)) {
            return 2;
        } else {
            int netStatus;
            JSONObject result;
            try {
                result = new JSONObject(rawResultContent);
                // getInt throws when "status" is missing or not numeric; the catch then returns 2.
                int status = result.getInt("status");
                if (status == 200) {
                    JSONObject data = result.getJSONObject("data");
                    // A 200 reply without a token counts as failure, and no result object is set.
                    if (TextUtils.isEmpty(data.optString("token"))) {
                        LogHelper.d(TAG, "token isEmpty");
                        return 2;
                    }
                    String pwd = data.optString("pwd");
                    // The returned pwd is stored only when present; success does not depend on it.
                    if (!TextUtils.isEmpty(pwd)) {
                        LogHelper.d(TAG, "login success");
                        SessionManager.instance.setVisitorPwd(pwd);
                    }
                    netStatus = 1;

                    // On success the result object is the raw JSON string, and on other statuses
                    // it is the Integer status. These are the two forms parseStatus accepts.
                    setResultObject(rawResultContent);
                } else if (status == 12004) {
                    LogHelper.d(TAG, "error pwd");
                    netStatus = 5;
                    setResultObject(status);
                } else if (status == 12053) {
                    LogHelper.d(TAG, "too fast");
                    netStatus = 7;
                    setResultObject(status);
                } else {
                    LogHelper.d(TAG, "failed" + " status" + status);
                    netStatus = 2;
                    setResultObject(status);
                }

                return netStatus;

            } catch (JSONException e) {
                e.printStackTrace();
                return 2;
            }
        }
    }
}
