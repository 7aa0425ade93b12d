/*
 * Asks the room server for a room's vote activity configuration and turns the reply into a
 * VoteConfig. The constructor stores the room id and callback, adds the signature and calls
 * build(). The overrides give the path, a single roomid POST field and the reply parsing, whose
 * result object is the VoteConfig that VoteInfoCallback reads.
 */
package app.vote.request;

import android.text.TextUtils;

import app.common.helper.AppUtils;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import app.vote.parser.VoteConfig;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetActivityInfoRequest extends SessionManager.SessionHttpMsg {

    public String roomId;

    public GetActivityInfoRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        setCallback(callback);
        addSignature();
        // build() is called last, after the room id, the callback and the signature are in place.
        build();
    }

    @Override
    public String getBaseUrl() {
        StringBuilder builder = new StringBuilder();
        String vote = "/demo-room/v1/vote/getactivityinfo";
        // The endpoint path is joined onto a base by CommonHelper.appendRBase.
        return CommonHelper.appendRBase(builder, vote);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        // The room id is the only POST field, under the key "roomid"; a null roomId is put in as
        // is.
        params.put("roomid", roomId);
        return params;
    }

    @Override
    public int onRawResultContent(String result) {
        // The raw reply goes to AppUtils.logRawIfEnabled under the tag VoteConfigureHelper before
        // any checks, so empty and failing replies reach it too.
        AppUtils.logRawIfEnabled("VoteConfigureHelper", "getActivityInfo response = " + result, true);
        // Returns 2 for an empty reply, a status other than 200, a missing data object or
        // unparsable JSON. Otherwise the parsed VoteConfig becomes the result object and 1 is
        // returned. Example: {"status":200,"data":{}} yields a VoteConfig with errorCode "" and
        // returns 1.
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
