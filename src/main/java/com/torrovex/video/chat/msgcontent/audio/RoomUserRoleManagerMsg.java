/*
 * Carries one user's profile fields (id, short id, image, sex, name) and a role int as message
 * content. encode and the byte[] constructor use UTF-8 JSON keyed uid, short_id, face, sex,
 * nickname and role, followed by common data. The parcel path writes the same six fields in that
 * order, then common data.
 */
package com.torrovex.video.chat.msgcontent.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
		value = "app:managermsgcontent",
		flag = 3
)
public class RoomUserRoleManagerMsg extends BaseContent {

	/**
	 * The strings start as "", so a fresh instance encodes every string key. Only a null passed
	 * through a setter makes put drop a key.
	 */
	private String userId = "";
	private String shortId = "";
	private String userImage = "";
	private int sex;
	private String userName = "";
	private int role;

	/**
	 * The JSON keys differ from the field names: userImage goes to "face", userName to "nickname"
	 * and shortId to "short_id". The byte[] constructor uses the same keys. On a JSONException,
	 * filling stops but the partial object is still encoded. The result is null only if UTF-8 is
	 * unsupported.
	 */
	public byte[] encode() {
		JSONObject j = new JSONObject();

		try {
			j.put("uid", userId);
			j.put("short_id", shortId);
			j.put("face", userImage);
			j.put("sex", sex);
			j.put("nickname", userName);
			j.put("role", role);

			writeCommonDataToJson(j);
		} catch (JSONException ex) {
		}

		try {
			return j.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException ex) {
		}

		return null;
	}

	public double probabilityOfSend(int i) {
		return 1.0;
	}

	public double probabilityOfShow(int i) {
		return 1.0;
	}

	public static final Parcelable.Creator<RoomUserRoleManagerMsg> CREATOR = new Parcelable.Creator<RoomUserRoleManagerMsg>() {
		public RoomUserRoleManagerMsg createFromParcel(Parcel in) {
			return new RoomUserRoleManagerMsg(in);
		}

		public RoomUserRoleManagerMsg[] newArray(int size) {
			return new RoomUserRoleManagerMsg[size];
		}
	};

	/**
	 * Strings and ints are interleaved, so the Parcel constructor must read in exactly this order
	 * or later values land in the wrong fields.
	 */
	public void writeToParcel(Parcel out, int flags) {
		ParcelUtils.writeToParcel(out, userId);
		ParcelUtils.writeToParcel(out, shortId);
		ParcelUtils.writeToParcel(out, userImage);
		ParcelUtils.writeToParcel(out, sex);
		ParcelUtils.writeToParcel(out, userName);
		ParcelUtils.writeToParcel(out, role);
		writeCommonDataToParcel(out);
	}

	public int describeContents() {
		return 0;
	}

	public RoomUserRoleManagerMsg(Parcel in) {
		setUserId(ParcelUtils.readFromParcel(in));
		setShortId(ParcelUtils.readFromParcel(in));
		setUserImage(ParcelUtils.readFromParcel(in));
		setSex(ParcelUtils.readIntFromParcel(in));
		setUserName(ParcelUtils.readFromParcel(in));
		setRole(ParcelUtils.readIntFromParcel(in));
		readCommonDataFromParcel(in);
	}

	/**
	 * optString and optInt turn missing keys into "" and 0. If the text is not JSON, the
	 * constructor throws before any setter runs, so the initial "" and 0 values remain.
	 */
	public RoomUserRoleManagerMsg(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
		}

		try {
			JSONObject j = new JSONObject(jsonStr);
			setUserId(j.optString("uid"));
			setShortId(j.optString("short_id"));
			setUserImage(j.optString("face"));
			setSex(j.optInt("sex"));
			setUserName(j.optString("nickname"));
			setRole(j.optInt("role"));
			readCommonDataFromJson(j);
		} catch (JSONException ex) {
		}
	}

	/**
	 * Keeps the "" string defaults and 0 for sex and role.
	 */
	public RoomUserRoleManagerMsg() {
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShortId() {
		return shortId;
	}

	public void setShortId(String shortId) {
		this.shortId = shortId;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
