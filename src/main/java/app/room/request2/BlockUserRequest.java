/*
 * Posts a request that puts one user on the block list, sending the blocked user's id as the only
 * form field, and turns the JSON reply into a result code plus an integer result object.
 */
package app.room.request2;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 黑名单
 */
public class BlockUserRequest extends SessionManager.SessionHttpMsg {
    public String blockedUserId;

    public BlockUserRequest(String blockedUserId, ResultCallback callback) {
        super(true);
        this.blockedUserId = blockedUserId;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }


    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/userblack/set");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // The body is a single field, e.g. buid=123 for blockedUserId "123"; a null id goes into
        // the HashMap as null.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("buid", blockedUserId);

        return stringMap;
    }

    @Override
    public int onRawResultContent(String content) {
        // Starts at 2, which is also what comes back when the body is not valid JSON; 1 is
        // returned only for status 200.
        int rt = 2;
        AppUtils.logRoomMessage("BlockRoomRequest", "content = " + content, true);

        try {
            JSONObject json = new JSONObject(content);
            int status = json.optInt("status");
            // optInt gives 0 when data is missing or not numeric, and that 0 is still set as the
            // result on status 200.
            int data = json.optInt("data");
            if (status == 200) {
                setResultObject(data);
                rt = 1;
            } else {
                rt = 2;
            }
        } catch (JSONException ex) {
            AppUtils.logRoomException("BlockRoomRequest", ex);
        }
        return rt;
    }
}
