/*
 * Builds a signed session HTTP request that posts a goods id, user id, room id, type and action to
 * the goods use endpoint. It reports only whether the reply status was 200: code 1 if so, and code
 * 2 otherwise. It sets no result object.
 */
package app.room.background.request;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UseGoodsRequest extends SessionManager.SessionHttpMsg {
    /**
     * Sent as the `roomid` POST parameter; this is the only goods request in this group that names
     * a room.
     */
    public final String roomId;
    public String goodsId;

    public UseGoodsRequest(String roomId, String goodsId, ResultCallback resultCallback) {
        super((true));
        this.roomId = roomId;
        this.goodsId = goodsId;
        setCallback(resultCallback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        return CommonHelper.appendRBase(urlBuilder, "/nujoom-room/v1/goods/use");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // Returning null sends no query parameters.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        params.put("tuid", UserAccountManager.instance.getUserId()
        );
        params.put("roomid", roomId);
        params.put("type", "4");
        params.put("action", "1");
        return params;
    }

    @Override
    public int onRawResultContent(String rawResult) {
        int status;
        try {
            JSONObject jsonObject = new JSONObject(rawResult);
            // `optInt` gives 0 for a missing status, so a reply without status yields code 2.
            status = jsonObject.optInt("status");

        } catch (JSONException e) {
            // Malformed JSON returns 2 at once, before the status check.
            e.printStackTrace();
            return 2;
        }
        // Only the status is checked; nothing else in the reply is read or stored.
        if (status == 200) {
            return 1;
        } else {
            return 2;
        }
    }
}
