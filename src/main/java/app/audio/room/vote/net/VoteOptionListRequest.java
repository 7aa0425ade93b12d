/*
 * Loads one page of options for a running vote round. The constructor stores the room, vote and
 * round ids and the page. getPostTextParam sends them with a fixed page size, and
 * onRawResultContent stores the parsed option list directly as the result, without the
 * VoteItemList wrapper.
 */
package app.audio.room.vote.net;

import android.text.TextUtils;

import com.app.audio.room.vote.configuration.bean.VoteItemInfo;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteOptionListRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String voteId;
    public String roundId;
    public int page;

    public VoteOptionListRequest(ResultCallback callback, String roomId, String voteId, String roundId, int page) {
        super(false);
        setCallback(callback);
        this.roomId = roomId;
        this.voteId = voteId;
        this.roundId = roundId;
        this.page = page;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/vote/optionlist";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("roomid", this.roomId);
        params.put("aid", this.voteId);

        // rid is added from roundId, and the int page is added under page through the CommonHelper
        // helpers.
        CommonHelper.appendIntStrMap(
                CommonHelper.putMapNewBuilder(params, "rid", this.roundId),
                this.page, "", params, "page");
        // The page size is always 20, so page 3 covers roughly items 41 to 60 if pages start at 1.
        params.put("pagesize", "20");

        return params;
    }

    @Override
    public int onRawResultContent(String responseString) {
        // An empty body, a non-200 status, a missing data object or a JSON error each return 2
        // with no result set.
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

            JSONArray topics = data.optJSONArray("topic_vote_info");
            // Topic options are used whenever topic_vote_info has entries. Otherwise the parsed
            // user_vote_info list becomes the result.
            if (AppUtils.isNonEmptyJsonArray(topics)) {
                setResultObject(VoteItemInfo.parseTopics(topics));
            } else {
                JSONArray users = data.optJSONArray("user_vote_info");
                setResultObject(VoteItemInfo.parseUsers(users));
            }
            return 1; // Success
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
