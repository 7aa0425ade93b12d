/*
 * Sends a letter to the receiver and reads the server's code, relation, send time and count back
 * into the request itself. The shorter constructors delegate to the full one, which stores the
 * values, sets the callback and calls build. getPostTextParam sends rid, extra1, content and the
 * IM device id. onRawResultContent sets the code as the result object and fills relation, sendTime
 * and num.
 */
package app.chat.api;

import com.im.imlogic.LVIMSDK;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import im.messages.ImManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendLetterRequest extends SessionManager.SessionHttpMsg {
    public String sendId;

    public String receiveId;

    public String content;

    public int sendType;

    /**
     * Stays -1 until a 200 reply is parsed.
     */
    public long sendTime = -1L;

    public long localTime;

    /**
     * Stays -1 until a 200 reply sets it, and the reply's own default is also -1.
     */
    public int relation = -1;

    public int num = 0;

    public String extra1;

    public int version;

    public int miniVersion;

    /**
     * Uses extra "", version 1, miniVersion 1 and no callback.
     */
    public SendLetterRequest(String sendID, String receiveID, String content, int type) {
        this(sendID, receiveID, content, type, "", 1, 1, null);
    }

    /**
     * Same as the full constructor but with no callback.
     */
    public SendLetterRequest(String sendID, String receiveID, String content, int type, String extra,
                             int version, int miniVersion) {
        this(sendID, receiveID, content, type, extra, version, miniVersion, null);
    }

    public SendLetterRequest(String sendID, String receiveID, String content, int type, String extra,
                             int version, int miniVersion, ResultCallback cb) {
        super(false);
        sendId = sendID;
        receiveId = receiveID;
        this.content = content;
        sendType = type;
        this.extra1 = extra;
        this.version = version;
        this.miniVersion = miniVersion;
        setCallback(cb);
        build();
    }


    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/VoiceConverse/pushConverseData");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("rid", receiveId);
        params.put("extra1", extra1);
        StringBuilder builder = CommonHelper.putMapNewBuilder(params, "content", content);
        ImManager.getInstance();
        // cmimDeviceId is the text of the builder returned by putMapNewBuilder, with the LVIMSDK
        // device id appended.
        params.put("cmimDeviceId",
                builder.append(LVIMSDK.sharedInstance().getDeviceID()).append("").toString());
        return params;
    }

    @Override
    public int onRawResultContent(String rawText) {
        try {
            JSONObject jsonObject = new JSONObject(rawText);
            int status = jsonObject.getInt("status");
            if (status == 200) {
                JSONObject data = jsonObject.getJSONObject("data");
                String retId = data.getString("code");
                relation = data.optInt("relation", -1);
                sendTime = data.optLong("time", System.currentTimeMillis());
                num = data.optInt("num");
                setResultObject(retId);
                return 1;
            } else {
                return 260;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 261;
        }
    }

    @Override
    public String toString() {
        return "SendLetterMessage{" +
                "mSendId='" + sendId + '\'' +
                ", mReceiveId='" + receiveId + '\'' +
                ", mContent='" + content + '\'' +
                ", mType=" + sendType +
                ", mSendTime=" + sendTime +
                ", localTime=" + localTime +
                ", mExtra1='" + extra1 + '\'' +
                ", mVersion=" + version +
                ", miniVersion=" + miniVersion +
                ", mRelation=" + relation +
                ", num=" + num +
                '}';
    }
}
