/*
 * Models a notice that a user's worn goods changed in a room, covering the head frame, medal,
 * avatar and front-row flags, chat bubble, wave colour, noble level and room background. The
 * String and byte[] constructors both go through assign. assign reads the top-level ids and
 * expands goodsType into integers with parseGoodsType. It reads the decoration fields only when a
 * data object is present. writeToParcel and the Parcel constructor copy all fields through a
 * Parcel in one fixed order. Both probability methods let a message through only for a count of
 * zero or less.
 */
package com.live.immsgmodel;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.audio.bean.BackgroundThumbnailInfo;

import im.annotations.ModuleInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 穿戴成功消息Model
 * <p>
 * userid: // 触发该事件的用户id (string)
 * roomid: // 触发该事件的房间（string）
 * goodsType: "1,2" // 商品类型（head-头饰， avatar-头像框）
 * data: {
 * avatar_border_url: // 头像框的链接地址
 * }
 */
@ModuleInfo("live:goods_change")
@SuppressLint("ParcelCreator")
public class WearSuccessMessage extends AbsBaseMsgContent {

    /**
     * 触发事件的用户id
     */
    private String mUid;

    /**
     * 当前房间id
     */
    private String mRoomId;

    /**
     * 头饰商品类型
     */
    private List<Integer> mGoodsTypeList;

    /**
     * 头饰链接
     */
    private String mHeadFrameUrl;

    /**
     * 荣誉图标
     */
    private String mNobleMedal;

    /**
     * 是否自定义头像
     */
    private boolean mCustomAvatar;
    /**
     * 显示到观众席前排
     */
    private boolean mAudienceFrontRow;

    /**
     * 聊天气泡
     */
    private String mChatBubbleBg;

    /**
     * 声浪颜色
     */
    private String mWaveColor;
    /**
     * 贵族等级
     */
    private int mNobleLevel;
    /**
     * 房间背景信息
     */
    private BackgroundThumbnailInfo mRoomBackGround;

    public WearSuccessMessage() {

    }

    public WearSuccessMessage(String msgContent) {
        assign(msgContent);
    }

    /**
     * The bytes are decoded as UTF-8. If that conversion throws, the trace is printed and assign
     * receives null.
     */
    public WearSuccessMessage(byte[] msgContent) {
        String jsonStr = null;
        try {
            jsonStr = new String(msgContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        assign(jsonStr);
    }

    /**
     * Missing keys give "" for strings, false for booleans and 0 for ints. Without a data object,
     * every decoration field stays null, false or 0. mChatBubbleBg keeps the bubble object as JSON
     * text, so {"color":"#fff"} is stored as that string; it stays null when the key is absent or
     * not an object. Text that is not a JSON object throws in the JSONObject constructor, and the
     * exception is swallowed before any field is set.
     */
    private void assign(String msgContent) {
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            mRoomId = jsonObject.optString("roomid");
            mUid = jsonObject.optString("userid");
            String goodsType = jsonObject.optString("goodsType");
            parseGoodsType(goodsType);
            JSONObject dataObj = jsonObject.optJSONObject("data");
            if (null != dataObj) {
                mHeadFrameUrl = dataObj.optString("avatar_border_url");
                mNobleMedal = dataObj.optString("noble_medal");
                mCustomAvatar = dataObj.optBoolean("custom_avatar", false);
                mAudienceFrontRow = dataObj.optBoolean("audience_list_front_row", false);
                JSONObject chatBubbleObj = dataObj.optJSONObject("public_chat_bubble");
                if (null != chatBubbleObj) {
                    mChatBubbleBg = chatBubbleObj.toString();
                }
                mWaveColor = dataObj.optString("wave_color");
                mNobleLevel = dataObj.optInt("noble_level");
                mRoomBackGround = BackgroundThumbnailInfo.parse(dataObj.optJSONObject("room_background"));
            }

        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Null or empty input returns at once and leaves the list null. With a comma present, empty
     * parts are skipped, so "1,,2" gives [1, 2] and "1,2," also gives [1, 2] because split drops
     * trailing empties. Without a comma the whole string is one value, so "2" gives [2]. Every
     * non-empty part must be a decimal integer. Otherwise Integer.valueOf throws
     * NumberFormatException, and that is not the JSONException that assign catches.
     */
    private void parseGoodsType(String goodsType) {
        if (TextUtils.isEmpty(goodsType)) {
            return;
        }
        if (null == mGoodsTypeList) {
            mGoodsTypeList = new java.util.ArrayList<>();
        }
        if (goodsType.contains(",")) {
            String[] goodsTypeArr = goodsType.split(",");
            if (null == goodsTypeArr) {
                return;
            }
            for (int i = 0; i < goodsTypeArr.length; i++) {
                if (!TextUtils.isEmpty(goodsTypeArr[i])) {
                    mGoodsTypeList.add(Integer.valueOf(goodsTypeArr[i]));
                }
            }
        } else {
            mGoodsTypeList.add(Integer.valueOf(goodsType));
        }
    }

    public String getChatBubbleBg() {
        return mChatBubbleBg;
    }

    public List<Integer> getGoodsTypeList() {
        return mGoodsTypeList;
    }

    public String getHeadFrameUrl() {
        return mHeadFrameUrl;
    }

    public int getNobleLevel() {
        return mNobleLevel;
    }

    public String getNobleMedal() {
        return mNobleMedal;
    }

    public BackgroundThumbnailInfo getRoomBackGround() {
        return mRoomBackGround;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public String getUid() {
        return mUid;
    }

    public String getWaveColor() {
        return mWaveColor;
    }

    public boolean ismAudienceFrontRow() {
        return mAudienceFrontRow;
    }

    public boolean ismCustomAvatar() {
        return mCustomAvatar;
    }

    public void setAudienceFrontRow(boolean mAudienceFrontRow) {
        this.mAudienceFrontRow = mAudienceFrontRow;
    }

    public void setChatBubbleBg(String mChatBubbleBg) {
        this.mChatBubbleBg = mChatBubbleBg;
    }

    public void setCustomAvatar(boolean mCustomAvatar) {
        this.mCustomAvatar = mCustomAvatar;
    }

    public void setGoodsTypeList(List<Integer> mGoodsTypeList) {
        this.mGoodsTypeList = mGoodsTypeList;
    }

    public void setHeadFrameUrl(String mHeadFrameUrl) {
        this.mHeadFrameUrl = mHeadFrameUrl;
    }

    public void setNobleLevel(int mNobleLevel) {
        this.mNobleLevel = mNobleLevel;
    }

    public void setNobleMedal(String mNobleMedal) {
        this.mNobleMedal = mNobleMedal;
    }

    public void setRoomBackGround(BackgroundThumbnailInfo mRoomBackGround) {
        this.mRoomBackGround = mRoomBackGround;
    }

    public void setRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public void setUid(String mUid) {
        this.mUid = mUid;
    }

    public void setWaveColor(String mWaveColor) {
        this.mWaveColor = mWaveColor;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The two booleans come back from
     * ints, and any nonzero value means true.
     */
    public WearSuccessMessage(Parcel in) {
        mUid = in.readString();
        mRoomId = in.readString();
        mHeadFrameUrl = in.readString();
        mGoodsTypeList = in.readArrayList(ArrayList.class.getClassLoader());
        mRoomBackGround = (BackgroundThumbnailInfo) in.readParcelable(BackgroundThumbnailInfo.class.getClassLoader());
        mNobleMedal = in.readString();
        mCustomAvatar = in.readInt() != 0;
        mAudienceFrontRow = in.readInt() != 0;
        mChatBubbleBg = in.readString();
        mWaveColor = in.readString();
        mNobleLevel = in.readInt();
    }

    /**
     * The field order here is the format the Parcel constructor reads: three strings, the goods
     * type list, the background, the medal, two booleans as 1 or 0, two more strings and the noble
     * level. A new field must go at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUid);
        dest.writeString(mRoomId);
        dest.writeString(mHeadFrameUrl);
        dest.writeList(mGoodsTypeList);
        dest.writeParcelable(mRoomBackGround, flags);
        dest.writeString(mNobleMedal);
        dest.writeInt(mCustomAvatar ? 1 : 0);
        dest.writeInt(mAudienceFrontRow ? 1 : 0);
        dest.writeString(mChatBubbleBg);
        dest.writeString(mWaveColor);
        dest.writeInt(mNobleLevel);
    }

    public static final Parcelable.Creator<WearSuccessMessage> CREATOR = new Parcelable.Creator<WearSuccessMessage>() {
        @Override
        public WearSuccessMessage createFromParcel(Parcel in) {
            return new WearSuccessMessage(in);
        }

        @Override
        public WearSuccessMessage[] newArray(int size) {
            return new WearSuccessMessage[size];
        }
    };

    /**
     * Returns 1 for a count of zero or less and 0 for any positive count, so 0 gives 1 and 3 gives
     * 0.
     */
    @Override
    public double probabilityOfSend(int i) {
        if (i > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Uses the same count rule as probabilityOfSend, so the message is shown only when the count
     * is zero or less.
     */
    @Override
    public double probabilityOfShow(int i) {
        if (i > 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
