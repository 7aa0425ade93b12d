/*
 * Builds a signed session HTTP request that posts a goods id, the current user id and a fixed type
 * to the goods buy endpoint. It parses the reply into a result code: 1 with a `RoomBackgroundInfo`
 * as the result object, or 2 on any failure.
 */
package app.room.background.request;

import com.app.audio.bean.RoomBackgroundInfo;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGoodsRequest extends SessionManager.SessionHttpMsg {
    /**
     * Read by `getPostTextParam` as the `goodsid` value.
     */
    public String goodsId;

    public BuyGoodsRequest(String goodsId, ResultCallback resultCallback) {
        super((true));
        this.goodsId = goodsId;
        setCallback(resultCallback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        return CommonHelper.appendRBase(urlBuilder, "/nujoom-room/v1/goods/buy");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // Returning null sends no query parameters; everything goes in the POST body.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsid", goodsId);
        // The user id is read when the parameters are built, not when the request is constructed.
        params.put("tuid", UserAccountManager.instance.getUserId()
        );
        params.put("type", "4");
        return params;
    }

    @Override
    public int onRawResultContent(String rawResult) {
        try {
            JSONObject jsonObject = new JSONObject(rawResult);
            // `optInt` gives 0 when status is missing or not a number, which leads to code 2.
            int status = jsonObject.optInt("status");
            if (status == 200) {
                // `optJSONObject` gives null when data is missing rather than throwing. Only a
                // non-null parsed info leads to code 1.
                JSONObject jsonData = jsonObject.optJSONObject("data");
                RoomBackgroundInfo info = RoomBackgroundInfo.parse(jsonData);
                if (info != null) {
                    setResultObject(info);
                    return 1;
                }
            }
            // A status other than 200, or a null parsed info, ends here with no result object set.
            return 2;
        } catch (JSONException e) {
            // Malformed JSON is logged and reported as code 2.
            e.printStackTrace();
            return 2;
        }
    }
}
