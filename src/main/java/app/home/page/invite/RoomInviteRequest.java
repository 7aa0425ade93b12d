/*
 * Fetches room invitation info with a signed session request and turns the reply's data object
 * into a RoomInviteInfoBean holding the room id, nickname and face. onRawResultContent returns 1,
 * with the bean set as the result, only when status is 200 and data exists. Otherwise, or on a
 * JSON parse error, it returns 2.
 */
package app.home.page.invite;

import com.app.audio.home.bean.RoomInviteInfoBean;

import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：获取房间邀请信息
 */
public class RoomInviteRequest extends SessionManager.SessionHttpMsg {

    public RoomInviteRequest() {
        super(true);
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl()+"/v1/room/invitation";
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Use: 处理服务器返回结果
     * Describe: 1、成功
     *           2、失败
     */
    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject rootObj = new JSONObject(content);
            int httpStatus = rootObj.optInt("status");
            if (httpStatus != 200) { // 错误状态
                return 2;
            }
            JSONObject data = rootObj.optJSONObject("data");
            // Missing keys read through optString, so a data object with no fields still succeeds,
            // with blank bean fields.
            if (null!=data) {

                RoomInviteInfoBean bean=new RoomInviteInfoBean();
                bean.roomId=data.optString("roomid");
                bean.nickname=data.optString("nickname");
                bean.face=data.optString("face");

                setResultObject(bean);

                return 1;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
