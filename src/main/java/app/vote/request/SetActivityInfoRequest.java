/*
 * Sends a caller-built map of vote activity fields to the room server's set endpoint and parses
 * the reply into a VoteConfig, in the same way as GetActivityInfoRequest.
 */
package app.vote.request;

import android.text.TextUtils;

import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import app.vote.parser.VoteConfig;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivityInfoRequest extends SessionManager.SessionHttpMsg {

    public HashMap<String, String> params;

    public SetActivityInfoRequest(HashMap<String, String> params, ResultCallback callback) {
        super(true);
        // The caller's map is kept by reference and returned as the POST fields, so later changes
        // to it show up in getPostTextParam.
        this.params = params;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        String vote = "/demo-room/v1/vote/setactivityinfo";
        StringBuilder builder = new StringBuilder();
        return CommonHelper.appendRBase(builder, vote);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return params;
    }

    @Override
    public int onRawResultContent(String result) {
        // Empty reply, status other than 200, missing data or a JSONException each give 2. A
        // parsed VoteConfig is stored as the result and gives 1. Unlike the get request, the reply
        // is not logged here.
        if (TextUtils.isEmpty(result)) {
            return 2;
        }
        try {
            JSONObject resultObj = new JSONObject(result);
            int code = resultObj.optInt("status");
            if (code != 200) {
                return 2;
            }
            JSONObject dataObject = resultObj.optJSONObject("data");
            if (dataObject == null) {
                return 2;
            }
            VoteConfig config = VoteConfig.parse(dataObject);
            setResultObject(config);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
