package core.app.user.grade.request;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wears the goods a user grade grants. goodsInfo is a JSON array of {"goodsid", "goodstype"}
 * objects, as UserGradeUpdateDialog builds it.
 */
public class WearGoodsRequest extends SessionManager.SessionHttpMsg {
    public final String goodsInfo;

    public WearGoodsRequest(String goodsInfo, ResultCallback resultCallback) {
        super(true);
        this.goodsInfo = goodsInfo;
        setCallback(resultCallback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/goods/wear");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("goodsinfo", goodsInfo);
        return params;
    }

    /**
     * Returns 1 for status 200 and 2 otherwise.
     */
    @Override
    public int onRawResultContent(String rawResult) {
        try {
            return new JSONObject(rawResult).optInt("status") == 200 ? 1 : 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
