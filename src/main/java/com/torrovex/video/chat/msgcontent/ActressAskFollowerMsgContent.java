/*
 * Chat message content carrying a logo, a name and a host id. It travels as UTF-8 JSON through
 * encode and the byte-array constructor, or as a Parcel through writeToParcel and the Parcel
 * constructor, and each pair must agree on keys or field order.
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

@MessageTag(value = "app:actressaskfollowermsgcontent", flag = 3)
public class ActressAskFollowerMsgContent extends BaseContent {
	/**
	 * The empty-string defaults remain when the byte-array constructor cannot parse its JSON.
	 */
	private String sLogo = "";
	private String sMyName = "";
	private String sHostId = "";
	/**
	 * Not written to JSON or to the Parcel, so any decoded copy starts as true.
	 */
	public boolean clickable = true;

	@Override
	public double probabilityOfShow(int dialogType) {
		return 1;
	}

	@Override
	public double probabilityOfSend(int dialogType) {
		return 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads logo, name and host id in the order writeToParcel writes them, then the shared base
	 * data; changing either order shifts every later value.
	 */
	public ActressAskFollowerMsgContent(Parcel in) {
		setLogo(ParcelUtils.readFromParcel(in));
		setName(ParcelUtils.readFromParcel(in));
		setHostId(ParcelUtils.readFromParcel(in));
		readCommonDataFromParcel(in);
	}

	public ActressAskFollowerMsgContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// optString gives "" for a missing key, so absent fields come out empty rather than
			// failing.
			JSONObject jsonObj = new JSONObject(jsonStr);
			setLogo(jsonObj.optString("logo"));
			setName(jsonObj.optString("name"));
			setHostId(jsonObj.optString("hostid"));
			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			e.getMessage();
		}
	}

	@Override
	public byte[] encode() {
		// Only the three own keys are put here; the base class's common data is not added by this
		// method.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("logo", sLogo);
			jsonObj.put("name", sMyName);
			jsonObj.put("hostid", sHostId);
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
	 * Argument order is name, logo, host id, unlike the logo-first order of the JSON and Parcel
	 * forms.
	 */
	public ActressAskFollowerMsgContent(String name, String logo, String hostId) {
		sMyName = name;
		sLogo = logo;
		sHostId = hostId;
	}

	public String getHostId() {
		return sHostId;
	}

	public String getLogo() {
		return sLogo;
	}

	public String getName() {
		return sMyName;
	}

	public void setHostId(String sId) {
		sHostId = sId;
	}

	public void setLogo(String logo) {
		sLogo = logo;
	}

	public void setName(String name) {
		sMyName = name;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, sLogo);
		ParcelUtils.writeToParcel(dest, sMyName);
		ParcelUtils.writeToParcel(dest, sHostId);
		writeCommonDataToParcel(dest);
	}

	public static final Parcelable.Creator<ActressAskFollowerMsgContent> CREATOR = new Parcelable.Creator() {

		@Override
		public Object[] newArray(int size) {
			return new ActressAskFollowerMsgContent[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return new ActressAskFollowerMsgContent(source);
		}

	};
}
