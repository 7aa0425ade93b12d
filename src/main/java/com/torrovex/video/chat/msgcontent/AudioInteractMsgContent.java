/*
 * Holds user and media fields parsed once from a JSON string in the constructor. Getters and
 * setters expose them, and toString lists most of them as text.
 */
package com.torrovex.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import app.common.helper.CommonHelper;
import im.annotations.ModuleInfo;

import org.json.JSONObject;

@ModuleInfo("liveme:audiointeractmsgcontent")
@SuppressLint("ParcelCreator")
public class AudioInteractMsgContent extends AbsBaseMsgContent {
    private String uid;
    private String uname;//用户名称
    private int userLevel;
    private String userImage;
    private String interactUrl;//特效素材Url
    private int interactType;
    private String resultUrl;

    private String levelPic;//个人等级图标
    private String nobleMedal;

    public AudioInteractMsgContent(String data) {
        parse(data);
    }

    /**
     * Field names differ from the JSON keys: uname is "nickname", userLevel is "level",
     * interactUrl is "webp", interactType is "msg", userImage is "face", resultUrl is "img",
     * levelPic is "current_plate" and nobleMedal is "noble_medal".
     */
    private void parse(String data) {
        try {
            // If the text is not JSON, nothing is set: the strings stay null and interactType is 0
            // rather than the fallback 1.
            JSONObject o = new JSONObject(data);
            uid = o.optString("uid", "");
            uname = o.optString("nickname", "");
            userLevel = o.optInt("level", 0);
            interactUrl = o.optString("webp", "");
            // A missing "msg" gives 1, while a missing "level" gives 0; optString without a
            // fallback gives "" for absent keys.
            interactType = o.optInt("msg", 1);
            userImage = o.optString("face", "");
            resultUrl = o.optString("img");
            levelPic = o.optString("current_plate");
            nobleMedal = o.optString("noble_medal");
        } catch (Exception e) {
        }
    }

    public String getInteractUrl() {
        return interactUrl;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public String getNobleMedal() {
        return nobleMedal;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public void setNobleMedal(String nobleMedal) {
        this.nobleMedal = nobleMedal;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    @Override
    public String toString() {
        final StringBuilder sb = CommonHelper.builderOfString(" uid = ").append(uid);
        sb.append(" uname = ").append(uname);
        sb.append(" userLevel = ").append(userLevel);
        sb.append(" interactUrl = ").append(interactUrl);
        sb.append(" interactType = ").append(interactType);
        sb.append(" resultUrl = ").append(resultUrl);
        sb.append(" userImage = ").append(userImage);
        return sb.toString();
    }
}
