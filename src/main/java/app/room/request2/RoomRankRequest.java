/*
 * Posts a room id to a daily sender ranking endpoint, asking for three entries in simple output
 * form. On status 200 it parses the data array into a list of FaceItem objects and sets that list
 * as the result.
 */
package app.room.request2;

import app.audio.data.FaceItem;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomRankRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public int size;

    public RoomRankRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        // Fixed at 3 here; getPostTextParam sends whatever value this public field holds when it
        // runs.
        size = 3;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/Activitys/Leaderboard/senderDayRank");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> stringMap = new HashMap<>();
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(stringMap, "room_id", roomId), size, "", stringMap, "size");

        // Added after the helper calls, so output=simple is in the map whatever they put there.
        stringMap.put("output", "simple");
        return stringMap;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        // 2 comes back for any non-200 status, for unparsable JSON and for any exception thrown
        // while parsing the faces; 1 only after the list has been set.
        int rt = 2;
        AppUtils.logRoomMessage("RoomRankListRequest", "content = " + content, false);
        try {
            JSONObject json = new JSONObject(content);
            int status = json.optInt("status");

            if (status == 200) {
                // optJSONArray returns null when data is absent or not an array; that null is
                // still handed to FaceItem.parseFaces, and anything it throws is caught below.
                JSONArray array = json.optJSONArray("data");
                List<FaceItem> list = FaceItem.parseFaces(array);
                setResultObject(list);
                rt = 1;
            }
        } catch (JSONException ex) {
            AppUtils.logRoomException("RoomRankListRequest", ex);
        } catch (Exception ex) {
            AppUtils.logRoomException("RoomRankListRequest", ex);
        }

        return rt;
    }
}
