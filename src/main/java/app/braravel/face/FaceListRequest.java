/*
 * Fetches the avatar face list for a sex filter by posting avatar_sex, with a signature added
 * before build(). The reply is accepted only when status is 200 and data.facelist is a non-empty
 * array. In that case the groups parsed from it are stored with setResultObject and the method
 * returns 1. Any other reply returns 2.
 */
package app.braravel.face;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.braravel.face.cache.FaceGroup;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceListRequest extends SessionManager.SessionHttpMsg {

    /**
     * The constructor always overwrites this value with its sex argument, which is posted
     * unchanged as avatar_sex.
     */
    public String avatarSex = "-1";

    public FaceListRequest(String sex, ResultCallback ret) {
        super(true);
        this.avatarSex = sex;
        setCallback(ret);

        addSignature();
        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    // 1 marks success, 2 failure
    @Override
    public int onRawResultContent(String json) {
        if (TextUtils.isEmpty(json)) {
            return 2;
        }

        // status starts at 2 and becomes 1 only after the groups are stored, so a JSONException
        // raised during parsing leaves it at 2.
        int status = 2;
        try {
            JSONObject result = new JSONObject(json);
            // optInt yields 0 when status is missing or not numeric, so such a reply fails the 200
            // check.
            int code = result.optInt("status");
            if (code != 200) {
                return 2;
            }

            JSONObject data = result.optJSONObject("data");

            if (data == null) {
                return 2;
            }
            JSONArray ar = data.optJSONArray("facelist");
            if (ar == null || ar.length() == 0) {
                return 2;
            }

            setResultObject(FaceGroup.parseGroups(ar));
            status = 1;
            return status;
        } catch (JSONException e) {
            e.printStackTrace();
            status = 2;
        }

        return status;
    }

    @Override
    public Map<String, String> getPostTextParam() {

        Map<String, String> postParam = new HashMap<>();
        postParam.put("avatar_sex", avatarSex);
        return postParam;
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/braravel/facelist");
    }

}
