package lib.app.tag.listener.submit;

import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's chosen interest tags: tagIds is the comma-joined list of tag ids (may be empty
 * or null to clear them), sent in the POST body. The result is 1 on status 200, otherwise 2.
 */
public class TagSubmitRequest extends SessionManager.SessionHttpMsg {
    public String tagIds;

    public TagSubmitRequest(String tagIds, ResultCallback callback) {
        super(true);
        this.tagIds = tagIds;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/interest/submit");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> map = new HashMap<>();
        map.put("tag_ids", tagIds == null ? "" : tagIds);
        return map;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        try {
            JSONObject obj = new JSONObject(rawContent);
            if (obj.optInt("status") == 200) {
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setResultObject(rawContent);
        return 2;
    }
}
