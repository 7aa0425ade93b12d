/*
 * Builds the request that creates a room and turns the JSON reply into a RoomUserInfo. The
 * constructor stores the type, cover, title, tag and description before it calls setCallback,
 * addSignature and build. getPostTextParam maps these fields to the server's form names.
 * onRawResultContent returns 1 only when status is 200 and the data object parses to a non-null
 * RoomUserInfo, and returns 2 in every other case.
 */
package app.room.request;

import com.app.audio.bean.RoomUserInfo;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateRoomRequest extends SessionManager.SessionHttpMsg {

    public int roomType;

    public String title;

    public String roomTag;

    public String cover;

    public String description;

    public CreateRoomRequest(int roomType, String cover, String title, String roomTag, String description, ResultCallback callback) {
        super(true);
        this.roomType = roomType;
        this.title = title;
        this.roomTag = roomTag;
        this.cover = cover;
        // Title and description default to empty strings when null, but roomTag and cover are
        // stored as given, so they may go into the post map as null values.
        if (this.title == null) {
            this.title = "";
        }
        this.description = description;
        if (this.description == null) {
            this.description = "";
        }
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/create");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        CommonHelper.appendIntStrMap(new StringBuilder(), roomType, "", map, "v_types");
        map.put("title", title);
        map.put("room_tag", roomTag);
        map.put("cover", cover);
        map.put("descriptions", description);
        return map;
    }

    @Override
    public int onRawResultContent(String rawResultContent) {
        try {
            JSONObject jsonObject = new JSONObject(rawResultContent);
            // optInt gives 0 when status is missing or not numeric, so such replies take the
            // failure branch.
            int status = jsonObject.optInt("status");
            if (status == 200) {
                // getJSONObject throws when data is missing, and the catch below then stores the
                // raw reply and returns 2.
                RoomUserInfo parseRoomUserInfo = AppUtils.parseRoomUserInfo(jsonObject.getJSONObject("data"));
                // This failure path leaves the result object unset, while the other failures store
                // the raw reply text.
                if (parseRoomUserInfo == null) {
                    return 2;
                } else {
                    setResultObject(parseRoomUserInfo);
                    return 1;
                }
            } else {
                setResultObject(rawResultContent);
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setResultObject(rawResultContent);
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
