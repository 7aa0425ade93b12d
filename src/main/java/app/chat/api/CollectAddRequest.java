/*
 * Posts a signed request that stores a piece of content under a source id and source type, and
 * reports the server status through the callback. The constructor adds the signature before it
 * sets the callback and calls build.
 */
package app.chat.api;

import android.text.TextUtils;

import com.im.imlogic.utils.Base64Utils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAddRequest extends SessionManager.SessionHttpMsg {
    public String sourceId;
    public String content;
    public int sourceType;

    public CollectAddRequest(boolean isSSL, int type, String id, String content, ResultCallback cb) {
        super(isSSL);
        this.sourceId = id;
        this.content = content;
        this.sourceType = type;
        addSignature();
        setCallback(cb);
        build();
    }


    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/message/collectAdd");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<>();
        param.put("source_id", sourceId);
        // content must not be null. Its bytes, in the platform default charset, are Base64
        // encoded, and then "+", "/" and "=" become "*", "-" and ".", so "ab+/cd==" is sent as
        // "ab*-cd..".
        String base64 = Base64Utils.encode(content.getBytes());
        base64 = base64.replaceAll("\\+", "*").replaceAll("/", "-")
                .replaceAll("=", ".");
        StringBuilder builder = CommonHelper.putMapNewBuilder(param, "content", base64);
        // tuid is the text of the builder returned by the helpers, with the current user id
        // appended.
        param.put("tuid", CommonHelper.appendIntStrMap(builder, sourceType, "", param, "source_type")
                .append(UserAccountManager.instance.getUserId()).append("").toString());
        return param;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return 2;
        }
        try {
            JSONObject respJson = new JSONObject(rawContent);
            int status = respJson.optInt("status");
            if (status == 200) {
                setResultObject(1);
            } else {
                setResultObject(respJson.optInt("status"));
            }
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
