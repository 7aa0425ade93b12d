/*
 * Posts a target ID and reminder state to the notice endpoint. It parses the returned remindstate
 * into a NoticeResult set as the result object. onRawResultContent returns 1 when a data object is
 * present and 2 for empty, malformed or data-less responses.
 */
package d.a.v0.userlist.request;

import android.text.TextUtils;

import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeRequest extends SessionManager.SessionHttpMsg {

    public String targetId;
    public int remindState;

    public NoticeRequest(String targetId, int remindState, ResultCallback callback) {
        super(true);
        this.targetId = targetId;
        this.remindState = remindState;

        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/BigR/notice");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> textParams = new HashMap<String, String>();

        // The targetid and remindstate entries are filled through CommonHelper, with the int state
        // passed alongside an empty string.
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(textParams, "targetid", targetId), remindState, "", textParams, "remindstate");

        return textParams;
    }

    @Override
    public int onRawResultContent(String jsonContent) {
        if(TextUtils.isEmpty(jsonContent)) {
            return 2;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonContent);

            JSONObject data = jsonObject.optJSONObject("data");
            // A response with no data object falls through and returns 2.
            if(data != null) {
                NoticeResult result = new NoticeResult();

                // The target ID comes from the request, because only remindstate is read from the
                // response.
                result.targetId = targetId;
                // A missing remindstate gives 0.
                result.remindState = data.optInt("remindstate");

                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    public static class NoticeResult {
        public String targetId;
        public int remindState;
    }
}
