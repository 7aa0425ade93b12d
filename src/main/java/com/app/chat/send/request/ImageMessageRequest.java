package com.app.chat.send.request;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a room image message over HTTP. IMStateMachine sets roomId, content (the image content's
 * JSON) and type after construction; they are read when the POST map is built. On status 200 the
 * result object is Boolean.TRUE, which ResendTask takes as success.
 */
public class ImageMessageRequest extends SessionManager.SessionHttpMsg {

    public String roomId;

    public String content;

    public int type;

    public ImageMessageRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/message/send");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("uid", UserAccountManager.instance.getUserId());
        map.put("content", content);
        map.put("type", String.valueOf(type));
        return map;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String rawResultContent) {
        if (TextUtils.isEmpty(rawResultContent)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(rawResultContent);
            if (jsonObject.optInt("status") == 200) {
                setResultObject(Boolean.TRUE);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
