/*
 * Holds a lucky number together with a user's uid, nickname, level, face image, current plate and
 * noble medal, filled from a JSON string by parseContent. It also holds a local animation flag
 * that no JSON key sets. The String constructor just delegates to parseContent, while the setters
 * let callers build or patch an instance directly.
 */
package com.torrovex.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleInfo("chat:roomluckynumber")
public class LuckyNumberMsgContent extends AbsBaseMsgContent {
    private int luckyNumber;
    private String uid;
    private String uname;
    private String levelPic;
    private int userLevel;
    private String userImage;
    private String nobleMedal;
    /**
     * Not part of the JSON; it starts false and changes only through setHasAnim.
     */
    private boolean isHasAnim = false;

    public LuckyNumberMsgContent() {
    }

    public LuckyNumberMsgContent(String content) {
        parseContent(content);
    }

    public String getLevelPic() {
        return levelPic;
    }

    public int getLuckyNumber() {
        return luckyNumber;
    }

    public String getNobleMedal() {
        return nobleMedal;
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

    public boolean isHasAnim() {
        return isHasAnim;
    }

    /**
     * Null or empty content returns at once and leaves the fields as they were. Otherwise each key
     * overwrites its field, with missing keys giving 0 or an empty string. Calling it again on an
     * existing instance therefore replaces earlier values but keeps isHasAnim.
     */
    public void parseContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            luckyNumber = jsonObject.optInt("lucky_number", 0);
            uid = jsonObject.optString("uid", "");
            uname = jsonObject.optString("nickname", "");
            userLevel = jsonObject.optInt("level", 0);
            userImage = jsonObject.optString("face", "");
            levelPic = jsonObject.optString("current_plate");
            nobleMedal = jsonObject.optString("noble_medal");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHasAnim(boolean hasAnim) {
        isHasAnim = hasAnim;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public void setLuckyNumber(int luckyNumber) {
        this.luckyNumber = luckyNumber;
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
        return "LuckyNumberMsgContent{" +
                "luckyNumber=" + luckyNumber +
                ", uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", userLevel=" + userLevel +
                ", userImage='" + userImage + '\'' +
                ", levelPic='" + levelPic + '\'' +
                ", nobleMedal='" + nobleMedal + '\'' +
                ", isHasAnim=" + isHasAnim +
                '}';
    }
}
