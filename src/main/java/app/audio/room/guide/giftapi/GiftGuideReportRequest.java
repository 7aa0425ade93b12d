/*
 * Reports one gift-guide step to the server. The constructor stores stage and value with the
 * callback. getBaseUrl and getPostTextParam supply the report endpoint and a POST body of uid,
 * stage and value. onRawResultContent wraps the reply, and no GET parameters are sent.
 */
package app.audio.room.guide.giftapi;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftGuideReportRequest extends SessionManager.SessionHttpMsg {
    public final int stage, value;


    public GiftGuideReportRequest(int stage, int value, ResultCallback callback) {
        super(false);
        this.stage = stage;
        this.value = value;
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),"/gift_jade/v1/giftGuide/report");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", UserAccountManager.instance.getUserId());
        // The builder returned by the inner call is passed into the outer one, so a single builder
        // serves both values; stage and value go to CommonHelper.appendIntStrMap with the map
        // under the keys "stage" and "value".
        CommonHelper.appendIntStrMap(CommonHelper.appendIntStrMap(new StringBuilder(),stage,""  ,param,"stage"),value,""  ,param,"value");
        return param;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        // An empty or null body returns 2 without setting any result object.
        if (TextUtils.isEmpty(content)) return 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            setResultObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
