/*
 * Posts the current user's id as rid, together with the given resourceId and a fixed traceid, to
 * the officialSendGift gift-guide endpoint. The parsed reply is set as the result object.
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

public class OfficialSendGiftRequest extends SessionManager.SessionHttpMsg {
    /**
     * Read when the POST body is built; a null value goes into the HashMap as-is.
     */
    public String resourceId;

    public OfficialSendGiftRequest(String resourceId, ResultCallback callback) {
        super(false);
        this.resourceId = resourceId;
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),"/gift_jade/v1/giftGuide/officialSendGift");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("rid", UserAccountManager.instance.getUserId());
        params.put("resourceId", resourceId);
        params.put("traceid", "10001");
        return params;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        // An empty or null body returns 2 with no result object set.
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
