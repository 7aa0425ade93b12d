/*
 * Chat message content whose only own field is an int effect, next to four int constants for chest
 * types. effect round-trips as UTF-8 JSON under the key "effect" through encode and the byte-array
 * constructor, and as a Parcel through writeToParcel and the Parcel constructor.
 */
package com.torrovex.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:bagchestmsg", flag = 3)
public class CardChestMsgContent extends BaseContent {

	/**
	 * 宝箱类型：金币
	 */
	public final static int CHEST_TYPE_COIN = 500;
	/**
	 * 宝箱类型：星星
	 */
	public final static int CHEST_TYPE_STAR = 501;
	/**
	 * 宝箱类型：经验值
	 */
	public final static int CHEST_TYPE_EXP = 502;
	/**
	 * 宝箱类型：礼物
	 */
	public final static int CHEST_TYPE_GIFT = 503;

	@Override
	public double probabilityOfShow(int dialogType) {
		return 1;
	}

	@Override
	public double probabilityOfSend(int dialogType) {
		return 1;
	}

    /**
     * Reads effect first and then the base data, the same order writeToParcel writes them.
     */
    public CardChestMsgContent(Parcel in) {
		effect = ParcelUtils.readIntFromParcel(in);
		readCommonDataFromParcel(in);
	}

	private int effect;


	/**
	 * Leaves effect at 0 until setEffect is called.
	 */
	public CardChestMsgContent() {

	}

	public CardChestMsgContent(byte[] data) {
		String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// optInt gives 0 for a missing or non-numeric "effect", the same value a parse failure
			// leaves, so 0 cannot tell these cases apart.
			effect = jsonObj.optInt("effect");
			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			e.getMessage();
		}
	}

	@Override
	public byte[] encode() {
		// Only "effect" is put here; the base class's common data is not added by this method.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("effect", effect);
		} catch (JSONException e) {
			e.getMessage();
		}

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
	}

	public int getEffect() {
		return effect;
	}


	public void setEffect(int effect) {
		this.effect = effect;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, effect);
		writeCommonDataToParcel(dest);
	}

	public static final Parcelable.Creator<CardChestMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public CardChestMsgContent[] newArray(int size) {
            return new CardChestMsgContent[size];
        }

        @Override
        public CardChestMsgContent createFromParcel(Parcel source) {
            return new CardChestMsgContent(source);
        }
    };
}
