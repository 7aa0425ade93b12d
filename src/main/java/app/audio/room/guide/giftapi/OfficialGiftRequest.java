/*
 * Posts officialType, uid and vid to the server URL joined with ServerUrls.roomStatusPath, then
 * extracts a gift id from the reply. onRawResultContent accepts the reply only when two nested
 * status checks pass. In that case it stores the giftId string as the result object; otherwise it
 * reports 2.
 */
package app.audio.room.guide.giftapi;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialGiftRequest extends SessionManager.SessionHttpMsg {

    /**
     * Set once in the constructor and read when the POST body is built.
     */
    public int officialType;
    public String uid,vid;

    public OfficialGiftRequest(int officialType, String uid, String vid, ResultCallback callback) {
        super(false);
        this.officialType = officialType;
        this.uid = uid;
        this.vid = vid;
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getServerUrl() + ServerUrls.roomStatusPath;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        CommonHelper.appendIntStrMap(new StringBuilder(), officialType, "", param, "officialType");
        param.put("uid", uid);
        param.put("vid", vid);
        return param;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Both checks must pass: the outer status must be 200 and data.status must be 1, so
            // {"status":200,"data":{"status":0}} falls through to 2.
            if (jsonObject.optInt("status") == 200){
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null && data.optInt("status") == 1){
                    this.setResultObject(data.optString("giftId"));
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every other path, including a JSON parse error, returns 2 with no result object set.
        return 2;
    }
}
