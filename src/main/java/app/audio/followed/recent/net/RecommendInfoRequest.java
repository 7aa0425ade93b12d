/*
 * Fetches recommended users for a given "from" value. The constructor, placed at the bottom,
 * stores "from", signs the message and sets the callback. The reply's "data" is a JSON array that
 * is parsed into collectionUsers of a fresh RoomUserOutInfo. Unlike the list requests, an empty or
 * missing array counts as failure.
 */
package app.audio.followed.recent.net;

import com.app.audio.bean.RoomUserOutInfo;

import app.feedback.ping.ServerUrls;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendInfoRequest extends SessionManager.SessionHttpMsg {
    /**
     * Sent unchanged as the "from" POST field; the field is public and not final.
     */
    public String from;

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/recommend/info";
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        // A null "from" is stored as a null map value, which HashMap accepts.
        params.put("from", this.from);
        return params;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.optInt("status") == 200) {
                JSONArray data = json.optJSONArray("data");
                // An empty array returns 2 even with status 200, so a successful result always
                // holds at least one parsed entry.
                if (data != null && data.length() > 0) {
                    RoomUserOutInfo info = new RoomUserOutInfo();
                    info.collectionUsers = AppUtils.parseRoomUserInfoList(data);
                    this.setResultObject(info);
                    return 1;
                }
            }
            // Reached for any non-200 status and for a missing or empty data array.
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public RecommendInfoRequest(String from, ResultCallback callback) {
        super(true);
        this.from = from;
        this.addSignature();
        this.setCallback(callback);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
