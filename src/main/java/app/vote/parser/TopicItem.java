/*
 * Parses JSON array text of topic objects into TopicItem entries, each holding only the topic's
 * name.
 */
package app.vote.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicItem {
    public String topicName;

    /**
     * Null or empty text returns null. Any JSONException also returns null and discards items
     * already read, so [{"topic_name":"a"}] gives one item named a, while malformed text gives
     * null rather than a partial list. A missing topic_name reads as "".
     */
    public static List<TopicItem> parseTopics(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            List<TopicItem> topicArray = new ArrayList<>();
            JSONArray topicInfo = new JSONArray(text);
            for (int i = 0, size = topicInfo.length(); i < size; i++) {
                JSONObject topicObj = (JSONObject) topicInfo.get(i);
                TopicItem topicItem = new TopicItem();
                int topicId = topicObj.optInt("topic_id");
                topicItem.topicName = topicObj.optString("topic_name");
                topicArray.add(topicItem);
            }
            return topicArray;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
