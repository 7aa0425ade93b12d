/*
 * Asks the server for the wheel info of a room id, posting uid, rid and a plateId of 0, and turns
 * the reply into a PlateInfo result.
 */
package app.luckywheel.data;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlateInfoRequest extends SessionManager.SessionHttpMsg {

    public String rid;

    public PlateInfoRequest(String rid) {
        super(true);
        this.rid = rid;

        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/finan/turnplate/info");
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
        params.put("plateId", "0");
        return params;
    }

    /**
     * Returns 1 only when the body parses, status is 200 and PlateInfo.fromJson gives non-null,
     * with the PlateInfo set as the result object. Empty content, any other status, a null parse
     * or a JSONException return 2. A reply lacking data still returns 1 with an empty PlateInfo.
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

            PlateInfo info =  PlateInfo.fromJson(jsonObject);
            if (info ==null)
                return 2;

            setResultObject(info);
            return 1;


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

}
