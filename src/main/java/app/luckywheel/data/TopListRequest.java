/*
 * Fetches the winners list for a room and plate, posting uid, rid and plateId, and wraps the
 * parsed entries in a TopListResult. Only a reply with status 200, a data object and a non-empty
 * list counts as success.
 */
package app.luckywheel.data;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopListRequest extends SessionManager.SessionHttpMsg {

    public String rid;
    public int plateId;
    public TopListRequest(String rid,  int plateId) {
        super(true);
        this.rid = rid;
        this.plateId = plateId;

        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/finan/turnplate/toplist");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserAccountManager.instance.getUserId());
        params.put("rid", rid);
        params.put("plateId", String.valueOf(plateId));
        return params;
    }

    /**
     * Returns 1 with the result set. Empty content, another status, no data, an absent or empty
     * list, or a JSONException return 2; for example, a list of zero entries gives 2, not an empty
     * result.
     */
    @Override
    public int onRawResultContent(String content) {
        if(TextUtils.isEmpty(content))
            return 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            if(status != 200)
                return 2;
            JSONObject json2Object = jsonObject.optJSONObject("data");
            if(json2Object == null) {
                return 2;
            }

            JSONArray array = json2Object.optJSONArray("list");
            if (array != null && array.length()>0) {
                TopListResult result  =  new TopListResult();
                List<WinnerInfo> winners = new ArrayList<>();
                for (int i=0;i<array.length();i++) {
                    // A non-object element throws and fails the whole request with 2.
                    JSONObject object = array.getJSONObject(i);
                    WinnerInfo info  =  WinnerInfo.fromJson(object);
                    // Null parses are skipped, so the winners list may be shorter than the array.
                    if (info!=null)
                        winners.add(info);
                }
                result.winners = winners;
                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }



}
