/*
 * Builds the vote board configuration from a reply's data object: the error code, default titles,
 * activity info and vote items. GetActivityInfoRequest and SetActivityInfoRequest both pass their
 * data object through parse and store the result with setResultObject, and VoteInfoCallback then
 * applies it to the board.
 */
package app.vote.parser;

import app.common.helper.AppUtils;
import com.app.audio.room.vote.configuration.bean.VoteActInfo;
import com.app.audio.room.vote.configuration.bean.VoteItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteConfig {

    /***** board info ****/
    public List<String> defaultTitles;

    /**** activity info ****/
    public VoteActInfo activityInfo;
    /**** vote items ****/
    public List<VoteItemInfo> voteItems;
    public String errorCode;

    public static VoteConfig parse(JSONObject obj) {
        VoteConfig config = new VoteConfig();
        // A missing error_code reads as the empty string.
        config.errorCode = obj.optString("error_code");
        JSONArray defaultTopicInfo = obj.optJSONArray("default_topic_title");
        // defaultTitles stays null when default_topic_title is absent. An entry whose get throws
        // JSONException is left out of the list.
        if (defaultTopicInfo != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0, len = defaultTopicInfo.length(); i < len; i++) {
                try {
                    String title = (String) defaultTopicInfo.get(i);
                    list.add(title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            config.defaultTitles = list;
        }
        JSONObject actDataObj = obj.optJSONObject("activity_info");
        config.activityInfo = VoteActInfo.fromJson(actDataObj);
        JSONArray topicInfo = obj.optJSONArray("topic_vote_info");
        // Vote items come from one source only: topic_vote_info when AppUtils.isNonEmptyJsonArray
        // accepts it, and otherwise user_vote_info through parseUsers.
        if (AppUtils.isNonEmptyJsonArray(topicInfo)) {
            config.voteItems = VoteItemInfo.parseTopics(topicInfo);
        } else {
            JSONArray voteTeamInfo = obj.optJSONArray("user_vote_info");
            config.voteItems = VoteItemInfo.parseUsers(voteTeamInfo);
        }
        return config;
    }

}
