/*
 * Signed, batchable HTTP message that invites the given users to a share. It posts the source
 * name, an extra JSON payload and the comma-joined user ids. The constructor stores the source and
 * ids, attaches the callback and marks the message batchable, then adds the signature and builds
 * it. The reply body is reduced to 1 when its status is 200 and to 2 otherwise.
 */
package app.share.page.request;

import android.text.TextUtils;

import com.app.audio.share.page.ShareFansSource;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFansInviteRequest extends SessionManager.SessionHttpMsg {

    public ShareFansSource source;
    public List<String> uids;

    public ShareFansInviteRequest(ShareFansSource source, List<String> inputs, ResultCallback callback) {
        super(true);

        // Both fields are assigned before addSignature and build run, the last steps of the
        // constructor.
        this.source = source;
        this.uids = inputs;

        this.setCallback(callback);

        this.setCanBatch(true);
        this.addSignature();
        this.build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/example-room/v1/share/invite_fans");
    }

    /**
     * Returns null, so the request carries no query-string parameters.
     */
    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<String, String>();
        try {
            param.put("from", source.getmSource());

            // A non-empty extra JSON from the source is sent as it is. Otherwise a one-entry
            // object is built from the source's key and value: key k with value v gives {"k":"v"}.
            if (TextUtils.isEmpty(source.getmExtraJson())) {
                JSONObject info = new JSONObject();
                info.put(source.getKey(), source.getmValue());
                param.put("extra", info.toString());
            } else {
                param.put("extra", source.getmExtraJson());
            }

            param.put("share_uids", AppUtils.joinStrings(uids));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("RoomShareChatRequest", "content = " + content, false);

        try {
            JSONObject object = new JSONObject(content);
            // optInt yields 0 for a missing or non-numeric status, so such replies take the
            // result-2 path below.
            int status = object.optInt("status");
            if (status == 200) {
                this.setResultObject(null);
                return 1;
            }
        } catch (JSONException e) {
            AppUtils.logRoomException("RoomShareChatRequest", e);
        }

        // Reached for any status other than 200 and when the content is not valid JSON.
        return 2;
    }

}
