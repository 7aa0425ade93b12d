/*
 * Requests one page of vote history for a room and groups the reply by day. The constructor
 * assigns fields and the callback before addSignature() and build(). The form sends roomid,
 * history, page and pagesize. On a 200 status the top-level data array is parsed with
 * VoteDayGroup.parseDays and stored as the result.
 */
package app.audio.room.vote.net;

import android.text.TextUtils;

import app.vote.model.VoteDayGroup;
import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteHistoryListRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String history;
    public int page;
    public int pageSize;

    public VoteHistoryListRequest(String roomId, String history, int page, int pageSize, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        this.history = history;
        this.page = page;
        this.pageSize = pageSize;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/vote/historylist");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", this.roomId);

        // page and pageSize go in as int values under page and pagesize. For example, page 2 with
        // pageSize 10 sends both numbers.
        CommonHelper.appendIntStrMap(
                CommonHelper.appendIntStrMap(
                        CommonHelper.putMapNewBuilder(params, "history", this.history),
                        this.page, "", params, "page"),
                this.pageSize, "", params, "pagesize");

        return params;
    }

    @Override
    public int onRawResultContent(String responseString) {
        // Returns 2 with no result object for an empty body, a non-200 status, or malformed JSON.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(responseString);
            int status = root.optInt("status");
            if (status != 200) {
                return 2;
            }

            // Unlike the other vote replies, data here must be a JSON array. An object or a
            // missing value makes optJSONArray return null, and the request fails with 2.
            JSONArray data = root.optJSONArray("data");
            if (data == null) {
                return 2;
            }

            setResultObject(VoteDayGroup.parseDays(data));
            return 1; // Success
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
