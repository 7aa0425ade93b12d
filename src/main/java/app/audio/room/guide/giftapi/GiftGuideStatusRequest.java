/*
 * Fetches the current user's gift-guide state. The POST body carries only uid, and
 * onRawResultContent turns the reply's data object into a GiftGuideStateBean that becomes the
 * result object. The callback given to the constructor is registered through setCallback.
 */
package app.audio.room.guide.giftapi;

import android.text.TextUtils;

import com.app.audio.room.max.presenter.guide.bean.GiftGuideStateBean;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftGuideStatusRequest extends SessionManager.SessionHttpMsg {
    public GiftGuideStatusRequest(ResultCallback callback) {
        super(false);
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),"/gift_jade/v1/giftGuide/status");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> param = new HashMap<>();
        param.put("uid", UserAccountManager.instance.getUserId());
        return param;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        // Returns 2 when the body is empty, lacks a data object or fails to parse; only a parsed
        // data object yields 1.
        if (TextUtils.isEmpty(content)) return 2;
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) return 2;
            GiftGuideStateBean bean = new GiftGuideStateBean();
            // optInt gives 0 for a missing or non-numeric key, so a reply of
            // {"data":{"firstStage":1}} yields firstStage 1 and the other three fields 0.
            bean.setFirstStage(data.optInt("firstStage"));
            bean.setSecondStage(data.optInt("secondStage"));
            bean.setSendGift(data.optInt("sendGift"));
            // The server key is recvGift, stored as receiveGift.
            bean.setReceiveGift(data.optInt("recvGift"));
            setResultObject(bean);
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        return 1;
    }


}
