/*
 * Sends one spin of the wheel for a room and resource, posting uid, rid, resourceId, num, plateId
 * and coupon as strings, and parses the reply into a PlayResult.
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

public class PlayRequest extends SessionManager.SessionHttpMsg {

    public String rid;

    public String resourceId;

    /**
     * Sent as its decimal string, e.g. 10 becomes "10".
     */
    public int num;

    public int plateId;

    public int coupon;

    public PlayRequest(String rid,String resourceId,int num,int plateId, int coupon) {
        super(true);
        this.rid = rid;
        this.resourceId = resourceId;
        this.num = num;
        this.plateId = plateId;
        this.coupon = coupon;
        setCanBatch(true);
        addSignature();
        build();
    }


    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/finan/turnplate/play");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Every value goes in as a string; ints use String.valueOf, and a null rid or resourceId is
     * put into the map as null.
     */
    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserAccountManager.instance.getUserId());
        params.put("rid", rid);
        params.put("resourceId", resourceId);
        params.put("num", String.valueOf(num));
        params.put("plateId", String.valueOf(plateId));
        params.put("coupon", String.valueOf(coupon));
        return params;
    }

    /**
     * Returns 1 with the PlayResult set as the result object. Empty content, a status other than
     * 200, a JSONException or a null parse, such as a reply with no data object, return 2.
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

            PlayResult startInfo =  PlayResult.fromJson(jsonObject);
            if (startInfo ==null)
                return 2;

            setResultObject(startInfo);
            return 1;


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }



}
