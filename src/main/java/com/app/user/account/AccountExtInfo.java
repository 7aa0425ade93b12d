/*
 * Holds extra account details (current room, user flags, noble rank, chat bubbles, card decoration
 * and icons) and converts them to and from a Parcel and a JSON object. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, so the two must change together.
 * toJson and fromJson share keys but shape some values differently from the fields. The private
 * bubble travels as a JSON string, the public bubble as a nested object kept here as text, and the
 * two card images inside a user_card_decorate object. extraFlag survives only parceling; neither
 * JSON method touches it.
 */
package com.app.user.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountExtInfo implements Parcelable {

    public String currentRoomId;

    public String currentRoomTitle;

    public int identity;

    public int isNewUser;

    public int is7DayUser;

    public int isSendFollowMsg;

    public int extraFlag;

    public BubbleInfo privateChatBubble;

    public String nobleMedal;

    /**
     * Stays 0 when read from JSON without this key, since fromJson's optInt defaults to 0.
     */
    public int nobleLevel = 0; // noble level

    /**
     * Holds raw JSON text, which toJson parses back into an object. A malformed value makes toJson
     * log an error and return without this key and every key written after it.
     */
    public String publicChatBubble;

    /**
     * backgroundImg alone decides whether toJson writes the card decoration. When it is empty,
     * both images are left out, even if decorateImg is set.
     */
    public String backgroundImg;
    public String decorateImg;

    public String avatarBorderUrl; //头像边框

    public String sellerIcon;  //账号卖家标识


    public static final Creator<AccountExtInfo> CREATOR = new Creator<AccountExtInfo>() {
        @Override
        public AccountExtInfo createFromParcel(Parcel parcel) {
            return new AccountExtInfo(parcel);
        }

        @Override
        public AccountExtInfo[] newArray(int i) {
            return new AccountExtInfo[i];
        }
    };


    public AccountExtInfo(Parcel in) {
        currentRoomId = in.readString();
        currentRoomTitle = in.readString();
        identity = in.readInt();
        isNewUser = in.readInt();
        is7DayUser = in.readInt();
        isSendFollowMsg = in.readInt();
        extraFlag = in.readInt();
        // A null bubble was written as a null serializable and comes back as null.
        privateChatBubble = (BubbleInfo) in.readSerializable();
        // nobleLevel is read before nobleMedal to mirror writeToParcel. Only the write order
        // matters here, not the order the fields are declared in.
        nobleLevel = in.readInt();
        nobleMedal = in.readString();
        publicChatBubble = in.readString();
        backgroundImg = in.readString();
        decorateImg = in.readString();
        avatarBorderUrl = in.readString();
        sellerIcon = in.readString();
    }

    public AccountExtInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(currentRoomId);
        parcel.writeString(currentRoomTitle);
        parcel.writeInt(identity);
        parcel.writeInt(isNewUser);
        parcel.writeInt(is7DayUser);
        parcel.writeInt(isSendFollowMsg);
        parcel.writeInt(extraFlag);
        parcel.writeSerializable(privateChatBubble);
        parcel.writeInt(nobleLevel);
        parcel.writeString(nobleMedal);
        parcel.writeString(publicChatBubble);
        parcel.writeString(backgroundImg);
        parcel.writeString(decorateImg);
        parcel.writeString(avatarBorderUrl);
        parcel.writeString(sellerIcon);
    }

    /**
     * Returns null only for a null input. Otherwise it returns a JSONObject, which may be partial
     * if a put or a parse throws.
     */
    public static JSONObject toJson(AccountExtInfo extInfo) {
        if (extInfo == null) return null;

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("current_roomid", extInfo.currentRoomId);
            jsonObject.put("current_room_title", extInfo.currentRoomTitle);
            jsonObject.put("identity", extInfo.identity);
            jsonObject.put("is_new_user", extInfo.isNewUser);
            jsonObject.put("is_7day_user", extInfo.is7DayUser);
            jsonObject.put("is_send_followmsg", extInfo.isSendFollowMsg);

            // getJSONStr gives null for a null bubble, so the key is left out rather than written
            // empty.
            String privateChatBubbleJSONStr = BubbleInfo.getJSONStr(extInfo.privateChatBubble);
            if (!TextUtils.isEmpty(privateChatBubbleJSONStr)) {
                jsonObject.put("private_chat_bubble", privateChatBubbleJSONStr);
            }

            // JSONObject.put with a null value removes the key, so null string fields such as the
            // medal simply do not appear in the output.
            jsonObject.put("noble_medal", extInfo.nobleMedal);
            jsonObject.put("noble_level", extInfo.nobleLevel);

            if (!TextUtils.isEmpty(extInfo.publicChatBubble)) {
                JSONObject publicChatBubbleObject = new JSONObject(extInfo.publicChatBubble);
                jsonObject.put("public_chat_bubble", publicChatBubbleObject);
            }
            if (!TextUtils.isEmpty(extInfo.backgroundImg)) {
                JSONObject userCardDecorateObject = new JSONObject();
                userCardDecorateObject.put("background_img", extInfo.backgroundImg);
                userCardDecorateObject.put("decorate_img", extInfo.decorateImg);
                jsonObject.put("user_card_decorate", userCardDecorateObject);
            }
            jsonObject.put("avatar_border_url", extInfo.avatarBorderUrl);
            jsonObject.put("seller_icon", extInfo.sellerIcon);
        } catch (JSONException e) {
            AppUtils.logColorError("AccountExtInfo", e, true);
        }

        return jsonObject;
    }

    /**
     * jsonObject must not be null. optString returns an empty string for missing keys, so most
     * string fields come back as "" rather than null. publicChatBubble, backgroundImg and
     * decorateImg stay null when their enclosing object is absent.
     */
    public static AccountExtInfo fromJson(JSONObject jsonObject) {
        AccountExtInfo extInfo = new AccountExtInfo();
        extInfo.currentRoomId = jsonObject.optString("current_roomid");
        extInfo.currentRoomTitle = jsonObject.optString("current_room_title");
        extInfo.identity = jsonObject.optInt("identity", 0);
        extInfo.isNewUser = jsonObject.optInt("is_new_user", 0);
        extInfo.is7DayUser = jsonObject.optInt("is_7day_user", 0);
        extInfo.isSendFollowMsg = jsonObject.optInt("is_send_followmsg", 0);
        // An empty value, or one without bubble_bg, gives a null bubble, the same as toJson
        // leaving the key out.
        extInfo.privateChatBubble = BubbleInfo.parse(jsonObject.optString("private_chat_bubble"));

        extInfo.nobleMedal = jsonObject.optString("noble_medal");
        extInfo.nobleLevel = jsonObject.optInt("noble_level");

        extInfo.avatarBorderUrl = jsonObject.optString("avatar_border_url");

        // Example: {"public_chat_bubble":{"a":1}} stores the text {"a":1}. A string at this key is
        // not an object, so the field stays null.
        JSONObject publicChatBubbleObject = jsonObject.optJSONObject("public_chat_bubble");
        if (publicChatBubbleObject != null) {
            extInfo.publicChatBubble = publicChatBubbleObject.toString();
        }

        JSONObject userCardDecorateObject = jsonObject.optJSONObject("user_card_decorate");
        if (userCardDecorateObject != null) {
            extInfo.backgroundImg = userCardDecorateObject.optString("background_img");
            extInfo.decorateImg = userCardDecorateObject.optString("decorate_img");
        }
        extInfo.sellerIcon = jsonObject.optString("seller_icon");
        return extInfo;
    }
}
