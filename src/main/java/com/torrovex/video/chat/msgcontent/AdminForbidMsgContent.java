/*
 * Chat message content carrying two user id and name pairs, a video id and two ints, type and
 * role. It round-trips as UTF-8 JSON through encode and the byte-array constructor and as a Parcel
 * through writeToParcel and the Parcel constructor. In both decoders the base class's common data
 * is read after the own fields.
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

@MessageTag(value = "app:adminforbidmsgcontent", flag = 3)
public class AdminForbidMsgContent extends BaseContent {
	private String adminUid = "";
	private String adminName = "";
	private String forbidUid = "";
	private String forbidName = "";
	private String vid = "";
	private int role;
	private int type;

	@Override
	public double probabilityOfSend(int dialogType) {
		return 1;
	}

	@Override
	public double probabilityOfShow(int dialogType) {
		return 1;
	}

	/**
	 * Reads the five strings, then type, then role, matching writeToParcel exactly; the base data
	 * comes last, so any added field must go in the same place on both sides.
	 */
	public AdminForbidMsgContent(Parcel in) {
		setAdminUid(ParcelUtils.readFromParcel(in));
		setAdminName(ParcelUtils.readFromParcel(in));
		setForbidUid(ParcelUtils.readFromParcel(in));
		setForbidName(ParcelUtils.readFromParcel(in));
		setVid(ParcelUtils.readFromParcel(in));
		setType(ParcelUtils.readIntFromParcel(in));
		setRole(ParcelUtils.readIntFromParcel(in));
		readCommonDataFromParcel(in);
	}

	public AdminForbidMsgContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// Field names differ from the wire keys: adminName is "adminnickname", forbidUid is
			// "commonuid", forbidName is "commonnickname", vid is "videoid", type is "optype" and
			// role is "isanchor".
			JSONObject jsonObj = new JSONObject(jsonStr);
			setAdminUid(jsonObj.optString("adminuid"));
			setAdminName(jsonObj.optString("adminnickname"));
			setForbidUid(jsonObj.optString("commonuid"));
			setForbidName(jsonObj.optString("commonnickname"));
			setVid(jsonObj.optString("videoid"));
			// optInt gives 0 for a missing key or a value that is not a number, so an absent
			// "optype" decodes as type 0.
			setType(jsonObj.optInt("optype"));
			setRole(jsonObj.optInt("isanchor"));
			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			// If the text does not parse as JSON, the failure is swallowed here, the strings stay
			// "" and both ints stay 0.
			e.getMessage();
		}
	}

	@Override
	public byte[] encode() {
		// Writes the seven keys the byte-array constructor reads; the base common data is not put
		// here.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("adminuid", adminUid);
			jsonObj.put("adminnickname", adminName);
			jsonObj.put("commonuid", forbidUid);
			jsonObj.put("commonnickname", forbidName);
			jsonObj.put("videoid", vid);
			jsonObj.put("optype", type);
			jsonObj.put("isanchor", role);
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

	/**
	 * Argument order puts type before role, the same order as the Parcel.
	 */
	public AdminForbidMsgContent(String adminUid, String adminName, String forbidUid, String forbidName,
								 String vid, int type, int role) {
		this.adminUid = adminUid;
		this.adminName = adminName;
		this.forbidUid = forbidUid;
		this.forbidName = forbidName;
		this.vid = vid;
		this.type = type;
		this.role = role;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, adminUid);
		ParcelUtils.writeToParcel(dest, adminName);
		ParcelUtils.writeToParcel(dest, forbidUid);
		ParcelUtils.writeToParcel(dest, forbidName);
		ParcelUtils.writeToParcel(dest, vid);
		ParcelUtils.writeToParcel(dest, type);
		ParcelUtils.writeToParcel(dest, role);
		writeCommonDataToParcel(dest);
	}

	/**
	 * The Creator is raw and returns Object, but newArray builds a typed AdminForbidMsgContent
	 * array, so callers that expect the typed array get one.
	 */
	public static final Parcelable.Creator<AdminForbidMsgContent> CREATOR = new Parcelable.Creator() {

		@Override
		public Object[] newArray(int size) {
			return new AdminForbidMsgContent[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return new AdminForbidMsgContent(source);
		}

	};
	public String getAdminName() {
		return adminName;
	}

	public String getAdminUid() {
		return adminUid;
	}

	public String getForbidName() {
		return forbidName;
	}

	public String getForbidUid() {
		return forbidUid;
	}

	public int getRole() {
		return role;
	}

	public int getType() {
		return type;
	}

	public String getVid() {
		return vid;
	}

	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}

	public void setAdminUid(String adminUid) {
		this.adminUid = adminUid;
	}

	public void setForbidName(String forbidName) {
		this.forbidName = forbidName;
	}

	public void setForbidUid(String forbidUid) {
		this.forbidUid = forbidUid;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
