/*
 * Builds a signed, batchable request for the resource list endpoint. The uid is sent as the only
 * POST body parameter.
 */
package app.audio.preload;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class ResourceListRequest extends SessionManager.SessionHttpMsg {
    public String uid;

    public ResourceListRequest(String uid, ResultCallback callback) {
        super(false);

        this.uid = uid;
        setCallback(callback);

        // Configuration ends with build(), so the request is complete once the constructor
        // returns.
        addSignature();
        setCanBatch(true);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/resource/list");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are sent; uid travels in the POST body instead.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        return params;
    }

    @Override
    public int onRawResultContent(String str) {
        // Returns 2 for a null or empty body and 1 for anything else. The content itself is not
        // parsed here.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }

        return 1;
    }
}
