/*
 * Fetches one page of mic applicants for a room through a signed POST and parses the reply's data
 * array into a list of BeamApplyUser objects, which becomes the result. pageIndex picks the page
 * while the page size stays fixed. onRawResultContent sets a result only when status is 200 and
 * data is an array.
 */
package app.room.beam.apply;

import app.common.helper.AppUtils;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import app.room.beam.apply.ui.BeamApplyUser;
import feed.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeamApplyListRequest extends SessionManager.SessionHttpMsg {
    public String roomId;

    public int pageIndex;

    public BeamApplyListRequest(String roomId, int pageIndex, ResultCallback resultCallback) {
        super(true);
        this.roomId = roomId;
        this.pageIndex = pageIndex;
        setCallback(resultCallback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        return CommonHelper.appendRBase(builder, "/nujoom-room/v1/mic/apply/list");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> hashMap = new HashMap<>();
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(hashMap, "room_id", this.roomId), this.pageIndex, "", hashMap, "page_index");
        // Page size is always sent as the string 50, whatever pageIndex is.
        hashMap.put("page_size", "50");
        return hashMap;
    }

    @Override
    public int onRawResultContent(String str) {
        AppUtils.logRoomMessage("RoomBeamApplyListRequest", "content = " + str, false);
        try {
            JSONObject json = new JSONObject(str);
            if (json.optInt("status") != 200) {
                return 2;
            }
            // getJSONArray throws when data is missing or is not an array. Such a reply goes to
            // the outer catch and gives 2, even with status 200.
            JSONArray dataArray = json.getJSONArray("data");
            ArrayList arrayList = null;
            if (dataArray != null) {
                // A bad element stops parsing quietly and keeps what was already read. With data
                // [{...},{...},7] the list holds two users and the call still gives 1, while an
                // empty array yields an empty list.
                try {
                    int length = dataArray.length();
                    arrayList = new ArrayList(length);
                    for (int i = 0; i < length; i++) {
                        arrayList.add(BeamApplyUser.parse(dataArray.getJSONObject(i)));
                    }
                } catch (JSONException ignored) {
                }
            }
            setResultObject(arrayList);
            return 1;
        } catch (JSONException e) {
            AppUtils.logRoomException("RoomBeamApplyListRequest", e);
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
