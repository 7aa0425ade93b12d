/*
 * HTTP request that posts a room id to the lucky-number message endpoint and reads back a JSON
 * reply. On success it sets a LuckyNumberResult as the request's result object. onRawResultContent
 * returns 2 on every path: empty body, non-200 status, parsed reply, or JSON error.
 */
package app.room.luckynumber;

import android.text.TextUtils;

import com.torrovex.video.chat.msgcontent.LuckyNumberMsgContent;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyNumberRequest extends SessionManager.SessionHttpMsg {
    public String roomId;

    public LuckyNumberRequest(String roomId){
        super(true);
        this.roomId = roomId;
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        // The endpoint path is appended to the base address that CommonHelper supplies.
        return CommonHelper.appendRBase(builder, "/nujoom-room/v1/message/lucky_number");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // The room id is sent as the only POST field. A null roomId is still put into the map
        // under room_id.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("room_id", roomId);
        return hashMap;
    }

    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        } else {
            try {
                JSONObject object = new JSONObject(content);
                // optInt yields 0 when status is missing, so a reply with no status field is
                // treated like any other non-200 status and returns before data is read.
                if (object.optInt("status") != 200) {
                    return 2;
                }

                JSONObject data = object.optJSONObject("data");
                LuckyNumberResult result;
                // Example: {"status":200,"data":{}} sets a result object. {"status":200} with no
                // data sets none, yet still returns 2.
                if (data == null) {
                    result = null;
                } else {
                    result = new LuckyNumberResult();
                    new LuckyNumberMsgContent().parseContent(data.toString());
                }

                if (result != null) {
                    this.setResultObject(result);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged; control falls through to the same return value as
                // a good reply.
                e.printStackTrace();
            }

            return 2;
        }
    }
}
