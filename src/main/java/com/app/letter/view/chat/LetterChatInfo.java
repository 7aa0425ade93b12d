/*
 * Holds one chat message as a Parcelable model, plus static parsers that turn JSON strings into
 * the nested card types a message can carry. Scalar and string fields go through writeToParcel and
 * the Parcel constructor in one fixed order, and CREATOR uses that constructor to rebuild
 * instances. The parsed fields (skipInfos, imageTextMsg, rectImageAndText, roundImageAndText,
 * chatMenuItems) are set by callers from the parse methods and are not parceled. Each parser
 * prints and swallows JSONException, so malformed input gives partly filled or empty results
 * instead of an exception. equals identifies a message by sender, receiver, content and both
 * times.
 */
package com.app.letter.view.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.user.account.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterChatInfo implements Parcelable {
    public String groupId = "";
    public String senderId = "";//发送者ID
    public String receiverId = "";//接收者ID
    /**
     * Compared by equals but left out of hashCode.
     */
    public long severTime = -1;//服务器时间
    public long localTime;

    public String content = "";//消息内容
    public String extra = "";
    public String userName = "";//用户昵称
    public String face = "";//用户头像
    public String gender = "";//用户性别
    public int sendMsgStatus = 262;

    public int needDisplayTime = 0;
    public int positionType;
    public int offOn;
    public int type;//消息类型
    public int extraFlag;

    public int level;//等级
    public int verify;//认证
    public int followType;//跟随类型
    public String extra1 = "";
    public String videoId = "";
    public String videoSrc = "";

    public int version;//版本
    public int miniVersion;//小版本
    public String wornBadge = "";//佩戴的勋章
    public int inBubble = 0;

    /**
     * Unlike most other strings these start null. Parcel writes and reads a null string back as
     * null.
     */
    public String primeFamilyId;
    public String extra2;
    //************************************* 解析数据填充 *****************************************//
    public List<SkipInfo> skipInfos;
    public ImageTextMsg imageTextMsg;
    public RectImageAndText rectImageAndText;
    public RoundImageAndText roundImageAndText;
    public List<ChatMenuItem> chatMenuItems;


    /**
     * Returns null for null or empty input; otherwise it returns a list in array order. The list
     * exists before parsing, so bad JSON gives an empty list, and a non-object element stops
     * parsing with earlier elements kept. Example: [{"text":"a"},5] gives one SkipInfo with text
     * a, empty url and type -1.
     */
    public static List<SkipInfo> parseSkipInfos(String jsonList) {
        List<SkipInfo> list = null;
        if (!TextUtils.isEmpty(jsonList)) {
            try {
                list = new ArrayList<>();
                JSONArray array = new JSONArray(jsonList);
                for (int i = 0; i < array.length(); i++) {
                    list.add(SkipInfo.parseObject(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LetterChatInfo ci = (LetterChatInfo) o;
        if (localTime != ci.localTime) return false;
        if (severTime != ci.severTime) return false;
        if (senderId != null ? !senderId.equals(ci.senderId) : ci.senderId != null)
            return false;
        if (receiverId != null ? !receiverId.equals(ci.receiverId) : ci.receiverId != null)
            return false;
        return content != null ? content.equals(ci.content) : ci.content == null;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields equals checks (severTime is left out), so equal messages
        // still get equal hashes. localTime is folded to 32 bits by XOR of its two halves.
        int result = senderId != null ? senderId.hashCode() : 0;
        result = 31 * result + (receiverId != null ? receiverId.hashCode() : 0);
        result = 31 * result + (int) (localTime ^ (localTime >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels are short keys rather than the field names, and make_from is a constant 0.
        return "LetterChatInfo{" +
                "postionType=" + positionType +
                ", gid='" + groupId + '\'' +
                ", sid='" + senderId + '\'' +
                ", rid='" + receiverId + '\'' +
                ", offon=" + offOn +
                ", severTime=" + severTime +
                ", localTime=" + localTime +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", extra='" + extra + '\'' +
                ", uname='" + userName + '\'' +
                ", level=" + level +
                ", face='" + face + '\'' +
                ", verify=" + verify +
                ", followType=" + followType +
                ", gender='" + gender + '\'' +
                ", sendMsgStatus=" + sendMsgStatus +
                ", needDisplayTime=" + needDisplayTime +
                ", extra1='" + extra1 + '\'' +
                ", version=" + version +
                ", miniversion=" + miniVersion +
                ", videoId='" + videoId + '\'' +
                ", videoSrc='" + videoSrc + '\'' +
                ", worn_badge='" + wornBadge + '\'' +
                ", inbubble=" + inBubble +
                ", make_from=0" +
                ", mSysSkipInfos=" + skipInfos +
                ", mImageTextMsg=" + (imageTextMsg != null ? imageTextMsg.toString() : "") +
                ", mRectImageAndText=" + (rectImageAndText != null ? rectImageAndText.toString() : "") +
                ", mRoundImageAndText=" + (roundImageAndText != null ? roundImageAndText.toString() : "") +
                ", prime_family_id=" + primeFamilyId +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the Parcel constructor field for field. A new field has to go at
        // the same position in both, or every later value is read into the wrong field. The parsed
        // card fields and chatMenuItems are not written.
        out.writeInt(positionType);
        out.writeString(groupId);
        out.writeString(senderId);
        out.writeString(receiverId);
        out.writeInt(offOn);
        out.writeLong(severTime);
        out.writeLong(localTime);
        out.writeInt(type);
        out.writeInt(extraFlag);
        out.writeString(content);
        out.writeString(extra);
        out.writeString(userName);
        out.writeInt(level);
        out.writeString(face);
        out.writeInt(verify);
        out.writeInt(followType);
        out.writeString(gender);
        out.writeInt(sendMsgStatus);
        out.writeInt(needDisplayTime);
        out.writeString(extra1);
        out.writeString(videoId);
        out.writeString(videoSrc);
        out.writeInt(version);
        out.writeInt(miniVersion);
        out.writeString(wornBadge);
        out.writeInt(inBubble);
        out.writeString(primeFamilyId);
        out.writeString(extra2);
    }

    public static class SkipInfo {
        public String text;
        public String url;
        public int type;

        /**
         * Never returns null. Null, empty or malformed input gives a SkipInfo with null text and
         * url and type 0, unlike the empty strings and -1 that parseObject uses for missing keys.
         */
        public static SkipInfo parse(String s) {
            SkipInfo info = null;
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject o = new JSONObject(s);
                    info = parseObject(o);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (info == null) {
                info = new SkipInfo();
            }
            return info;
        }

        /**
         * Returns null only for a null object. Missing keys give empty text and url and type -1.
         */
        public static SkipInfo parseObject(JSONObject o) {
            SkipInfo info = null;
            if (o != null) {
                info = new SkipInfo();
                info.text = o.optString("text", "");
                o.optString("extend", "");
                o.optString("extend1", "");
                info.type = o.optInt("type", -1);
                info.url = o.optString("url", "");
                o.optString("feedId", "");
            }
            return info;
        }
    }

    public static class ImageTextMsg {
        public String title;
        public String summary;
        public String image;
        public int type;
        public String extend;
        public int width;
        public int height;
        public SkipInfo skipInfo;

        /**
         * Reads type and extend from the outer object, then parses the string under type_img_text
         * as a second JSON object holding the card body. It always returns an object. If that
         * nested string is missing, new JSONObject fails on the empty string, so title, summary,
         * image and skipInfo stay null while type and extend are kept. Example: outer type 2 with
         * a body holding title t and width 100 gives type 2, title t, width 100, height 0 and an
         * empty SkipInfo.
         */
        public static ImageTextMsg parse(String s) {
            ImageTextMsg imageTextMsg = new ImageTextMsg();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject o = new JSONObject(s);
                    String typeImgTxt = o.optString("type_img_text");
                    imageTextMsg.type = o.optInt("type");
                    imageTextMsg.extend = o.optString("extend");

                    o = new JSONObject(typeImgTxt);
                    imageTextMsg.title = o.optString("title");
                    imageTextMsg.summary = o.optString("summary");
                    imageTextMsg.image = o.optString("img");
                    imageTextMsg.width = o.optInt("width");
                    imageTextMsg.height = o.optInt("height");
                    imageTextMsg.skipInfo = SkipInfo.parse(o.optString("skip"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return imageTextMsg;
        }


        @Override
        public String toString() {
            return "ImageTextMsg{" +
                    "title='" + title + '\'' +
                    ", content='" + summary + '\'' +
                    ", image='" + image + '\'' +
                    ", time=" + 0L +
                    ", type=" + type +
                    ", extend='" + extend + '\'' +
                    ", extend1='" + (String) null + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", sysSkipInfo=" + skipInfo +
                    '}';
        }
    }


    public static class RectImageAndText {
        public String image;
        public String title;

        public int type;
        public SkipInfo skipInfo;
        public String extend;

        /**
         * Uses the same two-level layout as ImageTextMsg.parse, keyed by type_rect_img_text.
         */
        public static RectImageAndText parse(String s) {
            RectImageAndText r = new RectImageAndText();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject o = new JSONObject(s);
                    String typeRectImgTxt = o.optString("type_rect_img_text");

                    r.type = o.optInt("type");
                    r.extend = o.optString("extend");

                    o = new JSONObject(typeRectImgTxt);
                    r.title = o.optString("title");
                    // From type 3 up, the picture comes from image and falls back to img when
                    // image is empty; below 3 only img is read. Example: type 3 with only img set
                    // still gets img, while type 2 with only image set gets an empty string.
                    if (r.type >= 3) {
                        r.image = o.optString("image");
                        if (TextUtils.isEmpty(r.image)) {

                            r.image = o.optString("img");
                        }
                    } else {
                        r.image = o.optString("img");
                    }

                    r.skipInfo = SkipInfo.parse(o.optString("skip"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return r;
        }

        @Override
        public String toString() {
            return "RectImageAndText{" +
                    "sysSkipInfo=" + skipInfo +
                    ", content='" + (String) null + '\'' +
                    ", title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", type=" + type +
                    ", extend='" + extend + '\'' +
                    '}';
        }
    }

    public static class RoundImageAndText {
        public String title;
        public String image;

        public int type;
        public SkipInfo skipInfo;
        public String extend;
        public List<AccountInfo> accountInfos;

        /**
         * Uses the same two-level layout, keyed by type_round_img_text, plus a users array of
         * avatar objects.
         */
        public static RoundImageAndText parse(String s) {
            RoundImageAndText r = new RoundImageAndText();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject o = new JSONObject(s);
                    String typeRoundImgTxt = o.optString("type_round_img_text");
                    r.type = o.optInt("type");
                    r.extend = o.optString("extend");

                    o = new JSONObject(typeRoundImgTxt);
                    r.title = o.optString("title");
                    r.image = o.optString("img");
                    r.skipInfo = SkipInfo.parse(o.optString("skip"));
                    // Created before users is read, so once the body parses the list is non-null
                    // even with no users. A users value that is not an array of objects throws and
                    // keeps the accounts added so far.
                    r.accountInfos = new ArrayList<>();

                    String avatarJson = o.optString("users");
                    if (!TextUtils.isEmpty(avatarJson)) {
                        JSONArray avatarArray = new JSONArray(avatarJson);
                        if (avatarArray.length() >= 0) {
                            for (int i = 0; i < avatarArray.length(); i++) {
                                JSONObject userObject = avatarArray.getJSONObject(i);
                                AccountInfo info = null;
                                if (userObject != null) {
                                    info = new AccountInfo();
                                    // Each AccountInfo carries only the face; a missing face gives
                                    // an empty string.
                                    info.face = userObject.optString("face");
                                }
                                r.accountInfos.add(info);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return r;
        }

        @Override
        public String toString() {
            return "RoundImageAndText{" +
                    "sysSkipInfo=" + skipInfo +
                    ", content='" + (String) null + '\'' +
                    ", title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", type=" + type +
                    ", extend='" + extend + '\'' +
                    ", accountInfos=" + accountInfos +
                    '}';
        }
    }

    public static class ChatMenuItem {
        public String text;
        public String url;
        public int type;

        /**
         * Works like parseSkipInfos: null for null or empty input, otherwise a list that keeps the
         * items parsed before any error. Items read the keys cText, cUrl and type, and a missing
         * type gives 0.
         */
        public static List<ChatMenuItem> parseList(String listJson) {
            List<ChatMenuItem> list = null;
            if (!TextUtils.isEmpty(listJson)) {
                list = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(listJson);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        ChatMenuItem item = null;
                        if (o != null) {
                            item = new ChatMenuItem();
                            item.text = o.optString("cText");
                            item.url = o.optString("cUrl");
                            item.type = o.optInt("type");
                        }
                        list.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return list;
        }
    }

    public enum SendMsgStatus {
        START,
        BLOCKED_OTHERS,//被对方拉入黑名单
        BLOCKED_SELF,//拉黑对方
        NETWORK_ERROR,//网络错误
        NUKNOW_ERROR,//未知原因
        SUCCESS,//发送成功
    }

    public LetterChatInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Fields that are not parceled
     * keep their defaults, so the parsed card fields and menu items come back null.
     */
    public LetterChatInfo(Parcel o) {
        positionType = o.readInt();
        groupId = o.readString();
        senderId = o.readString();
        receiverId = o.readString();
        offOn = o.readInt();
        severTime = o.readLong();
        localTime = o.readLong();
        type = o.readInt();
        extraFlag = o.readInt();
        content = o.readString();
        extra = o.readString();
        userName = o.readString();
        level = o.readInt();
        face = o.readString();
        verify = o.readInt();
        followType = o.readInt();
        gender = o.readString();
        sendMsgStatus = o.readInt();
        needDisplayTime = o.readInt();
        extra1 = o.readString();
        videoId = o.readString();
        videoSrc = o.readString();
        version = o.readInt();
        miniVersion = o.readInt();
        wornBadge = o.readString();
        inBubble = o.readInt();
        primeFamilyId = o.readString();
        extra2 = o.readString();
    }

    /**
     * Parcel uses this to rebuild messages through the Parcel constructor; newArray only allocates
     * an empty array.
     */
    public static final Parcelable.Creator<LetterChatInfo> CREATOR = new Parcelable.Creator<LetterChatInfo>() {
        public LetterChatInfo createFromParcel(Parcel source) {
            return new LetterChatInfo(source);
        }

        public LetterChatInfo[] newArray(int size) {
            return new LetterChatInfo[size];
        }
    };
}
