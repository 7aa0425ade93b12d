/*
 * Wraps a LetterMsg as a Rong IM message tagged app:lettermsgcontent and hands its JSON form to
 * AppUtils. The byte[] constructor parses the UTF-8 text with parseBaseMsg, and encode goes
 * through buildJson, which serialises with baseMsgToJson. Parcel writing lets the base class write
 * first and then calls LetterMsg.writeToParcel; reading builds the LetterMsg from its Parcel
 * constructor.
 */
package com.app.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import app.letter.message.AppUtils;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:lettermsgcontent", flag = 3)
public class LetterTxtMsgContent extends BaseContent {

    /**
     * Non-null after the no-argument, field and Parcel constructors; setLetterMsg stores whatever
     * reference it is given.
     */
    public LetterMsg letterMsg;

    public LetterTxtMsgContent() {
        letterMsg = new LetterMsg();

    }

    /**
     * Copies the arguments into a fresh LetterMsg: from becomes senderId, to becomes receiverId,
     * time becomes sentTime, msg becomes content and nickname becomes userName.
     */
    public LetterTxtMsgContent(String from, String to, String time, int msg_erno, String msg, String vip, String nickname, int gradelevel, String country, String face, int badge, int type, String vagrant , int version, int miniversion) {
        letterMsg = new LetterMsg();
        letterMsg.senderId = from;
        letterMsg.receiverId = to;
        letterMsg.sentTime = time;
        letterMsg.msg_erno = msg_erno;
        letterMsg.content = msg;
        letterMsg.vip = vip;
        letterMsg.userName = nickname;
        letterMsg.country = country;
        letterMsg.face = face;
        letterMsg.badge = badge;
        letterMsg.type = type;
        letterMsg.vagrant = vagrant;
        letterMsg.version = version;
        letterMsg.miniVersion = miniversion;

    }

    /**
     * Replaces the empty LetterMsg with the result of AppUtils.parseBaseMsg on the UTF-8 text,
     * cast to LetterMsg; if the charset lookup throws, the empty one stays.
     */
    public LetterTxtMsgContent(byte[] data) {
        letterMsg = new LetterMsg();
        try {
            letterMsg = (LetterMsg) AppUtils.parseBaseMsg(new String(data, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null whenever buildJson returns null.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = buildJson();
        byte[] data = null;
        if (jsonObject != null) {
            try {
                data = jsonObject.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Turns letterMsg into text with AppUtils.baseMsgToJson and parses that text again into a
     * JSONObject; returns null if the text does not parse.
     */
    public JSONObject buildJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(AppUtils.baseMsgToJson(letterMsg));
        } catch (JSONException je) {
            je.getMessage();
        }
        return jsonObject;
    }

    @Override
    public double probabilityOfShow(int flags) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int flags) {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        letterMsg.writeToParcel(dest, flags);

    }

    /**
     * Stores the reference as given, so later changes to that LetterMsg show up in the output of
     * encode and writeToParcel.
     */
    public void setLetterMsg(LetterMsg letterMsg) {
        this.letterMsg = letterMsg;
    }

    public static final Parcelable.Creator<LetterTxtMsgContent> CREATOR = new Creator() {

        public LetterTxtMsgContent createFromParcel(Parcel source) {
            return new LetterTxtMsgContent(source);
        }

        public LetterTxtMsgContent[] newArray(int size) {
            return new LetterTxtMsgContent[size];
        }
    };

    /**
     * The first LetterMsg is replaced at once by one read from the Parcel.
     */
    public LetterTxtMsgContent(Parcel in) {
        letterMsg = new LetterMsg();
        letterMsg = new LetterMsg(in);
    }

}
