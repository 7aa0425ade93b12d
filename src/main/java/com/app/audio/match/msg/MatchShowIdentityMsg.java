/*
 * Models the message registered under partychat:showidentity. It holds a top level uid and, from a
 * nested userInfo object, that user's nickname, face, sex and relation. Both constructors parse
 * the same JSON, one from UTF-8 bytes and one from a string, and callers read the values through
 * the getters. Parse errors are swallowed, leaving whatever fields were set before the failure.
 */
package com.app.audio.match.msg;

import android.annotation.SuppressLint;

import com.ralviria.recordlib.service.util.LogHelper;
import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONObject;

@ModuleInfo("partychat:showidentity")
@SuppressLint("ParcelCreator")
public class MatchShowIdentityMsg extends AbsBaseMsgContent {

    private static final String TAG = "MatchShowIdentityMsg";

    /**
     * 消息携带数据
     */
    private String uid;

    private String nickname;
    private String face;
    private int sex;
    private int relation;

    public String getFace() {
        return face;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRelation() {
        return relation;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public MatchShowIdentityMsg(byte[] data) {

        try {

            String item = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(item);
            // uid is read before userInfo, so a payload without userInfo still yields a uid, with
            // nickname and face null and sex and relation 0.
            setUid(jsonObj.optString("uid"));

            // A missing userInfo, or one that is not an object, leaves the four profile fields at
            // their defaults.
            JSONObject obj = jsonObj.optJSONObject("userInfo");
            if (obj != null) {

                setNickname(obj.optString("nickname"));
                setFace(obj.optString("face"));
                setSex(obj.optInt("sex"));
                setRelation(obj.optInt("relation"));

            }
        } catch (Exception e) {
        }
    }

    public MatchShowIdentityMsg(String content) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            setUid(jsonObj.optString("uid"));

            JSONObject object = jsonObj.optJSONObject("userInfo");

            if (object != null) {
                // Only payloads that include a userInfo object are logged.
                LogHelper.d(TAG, "MatchShowIdentityMsg showidentity " + content);
                setNickname(object.optString("nickname"));
                setFace(object.optString("face"));
                setSex(object.optInt("sex"));
                setRelation(object.optInt("relation"));
            }


        } catch (Exception e) {
        }
    }
}
