/*
 * Fetches the per-option results of one past vote round. The constructor assigns every field and
 * the callback, then calls addSignature() and build(). The form carries the room id, the history
 * value, and the vote and round ids as int values. The reply is parsed into a VoteItemList whose
 * items come from either topic entries or user entries.
 */
package app.audio.room.vote.net;

import android.text.TextUtils;

import com.app.audio.room.vote.configuration.bean.VoteItemInfo;

import app.vote.model.VoteItemList;
import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteHistoryDetailRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String history;
    public int voteId;
    public int roundId;

    public VoteHistoryDetailRequest(String roomId, String history, int voteId, int roundId, ResultCallback callback) {
        // The fields and callback are assigned before addSignature() and build() run in this
        // constructor. Any new field should also be set before those two calls.
        super(true);
        this.roomId = roomId;
        this.history = history;
        this.voteId = voteId;
        this.roundId = roundId;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        // The URL comes from CommonHelper.appendRBase applied to the historydetail path, not from
        // ServerUrls.
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/vote/historydetail");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", this.roomId);

        // The nested helpers add history, then aid from voteId, then rid from roundId, all to the
        // same params map.
        CommonHelper.appendIntStrMap(
                CommonHelper.appendIntStrMap(
                        CommonHelper.putMapNewBuilder(params, "history", this.history),
                        this.voteId, "", params, "aid"),
                this.roundId, "", params, "rid");

        return params;
    }

    @Override
    public int onRawResultContent(String responseString) {
        // Every failure returns 2 without a result object: an empty body, a non-200 status, a
        // missing data object or a JSON parse error.
        if (TextUtils.isEmpty(responseString)) {
            return 2;
        }

        try {
            JSONObject root = new JSONObject(responseString);
            int status = root.optInt("status");
            if (status != 200) {
                return 2;
            }
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return 2;
            }

            VoteItemList voteItemList = new VoteItemList();
            JSONArray topics = data.optJSONArray("topic_vote_info");

            // Topic results take priority. The user list is parsed only when topic_vote_info is
            // absent or empty, and its result is stored even if user_vote_info is missing too.
            if (AppUtils.isNonEmptyJsonArray(topics)) {
                voteItemList.items = VoteItemInfo.parseTopics(topics);
            } else {
                JSONArray users = data.optJSONArray("user_vote_info");
                voteItemList.items = VoteItemInfo.parseUsers(users);
            }

            setResultObject(voteItemList);
            return 1; // Success
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
