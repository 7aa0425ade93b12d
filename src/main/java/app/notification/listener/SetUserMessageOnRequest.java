/*
 * Posts a message-on setting for a host to /converse/setUserMessageOn, sending hostid, type, the
 * room id when type is 2, and the shared push report parameters. For status 200 the reply's
 * data.code string becomes the result object.
 */
package app.notification.listener;

import com.torrovex.push.common.utils.PushReportUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

public class SetUserMessageOnRequest extends SessionHttpMsg {
    public String hostId;
    public String type;
    public String roomId;

    public SetUserMessageOnRequest(String hostId, int type, String roomId, ResultCallback flowCallback) {
        super(false);
        this.hostId = hostId;
        this.type = String.valueOf(type);
        this.roomId = roomId;
        setCallback(flowCallback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/converse/setUserMessageOn");
    }


    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap();
        param.put("hostid", this.hostId);
        param.put("type", this.type);
        if (this.type.equals("2")) {
            param.put("rid", this.roomId);
        }
        // Added last, so common parameters with the same names replace hostid, type or rid.
        param.putAll(PushReportUtil.getCommonParams());
        return param;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject resp = new JSONObject(content);
            // 1 is returned even for unparsable replies; only the result object shows whether the
            // call succeeded.
            if (resp.getInt("status") == 200) {
                setResultObject(resp.getJSONObject("data").getString("code"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }
}
