/*
 * Builds a signed session HTTP request that posts the current user id and a fixed type to the
 * goods list endpoint. It parses `data.list` from the reply into a list of `RoomBackgroundInfo`,
 * set as the result object. It returns code 1 on status 200 and code 2 otherwise.
 */
package app.room.background.request;

import com.app.audio.bean.RoomBackgroundInfo;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListRequest extends SessionManager.SessionHttpMsg {

    public GoodsListRequest(ResultCallback resultCallback) {
        super((true));
        setCallback(resultCallback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder urlBuilder = new StringBuilder();
        return CommonHelper.appendRBase(urlBuilder, "/nujoom-room/v1/goods/list");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // Returning null sends no query parameters; the user id and type go in the POST body.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("tuid", UserAccountManager.instance.getUserId()
        );
        params.put("type", "4");
        return params;
    }

    @Override
    public int onRawResultContent(String rawResult) {
        try {
            JSONObject jsonObject = new JSONObject(rawResult);
            // `optInt` gives 0 for a missing status, which takes the code 2 branch.
            int status = jsonObject.optInt("status");
            if (status == 200) {
                // Unlike the buy request, `getJSONObject` and `getJSONArray` throw when data or
                // its list is missing. That exception is caught below and yields code 2.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                JSONArray jsonList = jsonData.getJSONArray("list");
                List<RoomBackgroundInfo> returnObject = RoomBackgroundInfo.parse(jsonList);
                // The result object is a `List`, which is what `BackgroundListCallback`'s
                // `instanceof List` check expects.
                setResultObject(returnObject);
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
