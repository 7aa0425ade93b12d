/*
 * Gifts-fall message, registered under its tag as counted and persisted. It holds a logo, an id,
 * an animation type, an optional zip URL and an optional gift image. encode writes UTF-8 JSON in
 * which type is stored under the key "animationType" and zipUrl under "zip_url", with the common
 * JSON data written between them. Parceling uses the order logo, giftImage, id, zipUrl, common
 * data, type, and the Parcel constructor, which CREATOR uses, reads that same order. Both
 * probability methods return 1 for any count.
 */
package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED, value = "app:giftsfallmsgcontent")
public class GiftsFallMsgContent extends com.live.immsgmodel.BaseContent {
	private String logo;
	private String id;
	private int type;
	private String zipUrl;
	private String giftImage;

	/**
	 * zipUrl and giftImage are left null by this constructor.
	 */
	public GiftsFallMsgContent(String logo, String editgiftId, int type) {
		setLogo(logo);
		setId(editgiftId);
		setType(type);
	}

	/**
	 * logo, id and animationType are required: getString and getInt throw when a key is missing,
	 * and parsing stops there. For example, with "id" absent, logo and giftImage are already set
	 * while id, zipUrl and type stay null, null and 0.
	 */
	public GiftsFallMsgContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// giftImage and zip_url may be absent (the three-argument constructor leaves them null),
			// so they are read leniently and stay null when missing.
			JSONObject jsonObj = new JSONObject(jsonStr);
			setLogo(jsonObj.getString("logo"));
			setGiftImage(jsonObj.optString("giftImage", null));
			setId(jsonObj.getString("id"));
			setZipUrl(jsonObj.optString("zip_url", null));
			readCommonDataFromJson(jsonObj);
			// Reads the "animationType" key that encode writes for type.
			setType(jsonObj.getInt("animationType"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public double probabilityOfSend(int sendMsgCount) {
		// Always 1 whatever the count, so this message is never held back by the count.
		return 1.0;
	}

	@Override
	public double probabilityOfShow(int showMsgCount) {
		return 1.0;
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();

		try {
			jsonObj.put("logo", logo);
			// org.json drops a key whose value is null, so a null giftImage or zipUrl is left out
			// and reads back as null through the lenient optString defaults.
			jsonObj.put("giftImage", giftImage);
			jsonObj.put("id", id);
			jsonObj.put("zip_url", zipUrl);
			writeCommonDataToJson(jsonObj);
			jsonObj.put("animationType", type);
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

	public String getGiftImage() {
		return giftImage;
	}

	public String getId() {
		return id;
	}

	public String getLogo() {
		return logo;
	}

	public int getType() {
		return type;
	}

	public String getZipUrl() {
		return zipUrl;
	}

	public void setGiftImage(String giftImage) {
		this.giftImage = giftImage;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setZipUrl(String zipUrl) {
		this.zipUrl = zipUrl;
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("GiftsFallMsgContent logo=")
				.append(logo)
				.append(" id=")
				.append(id)
				.append(" type=")
				.append(type)
				.append(" zipUrl=")
				.append(zipUrl)
				.append(" giftImage=")
				.append(giftImage)
				.toString();
	}

	/**
	 * Mirrors writeToParcel exactly, including the common data that sits before type. Both methods
	 * must change together.
	 */
	public GiftsFallMsgContent(Parcel in) {
		setLogo(ParcelUtils.readFromParcel(in));
		setGiftImage(ParcelUtils.readFromParcel(in));
		setId(ParcelUtils.readFromParcel(in));
		setZipUrl(ParcelUtils.readFromParcel(in));

		readCommonDataFromParcel(in);

		// type is written last, so it is read last, after the common data.
		setType(ParcelUtils.readIntFromParcel(in));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, logo);
		ParcelUtils.writeToParcel(dest, giftImage);
		ParcelUtils.writeToParcel(dest, id);
		ParcelUtils.writeToParcel(dest, zipUrl);

		writeCommonDataToParcel(dest);

		ParcelUtils.writeToParcel(dest, type);
	}

	/**
	 * Lets the Parcelable machinery rebuild instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator<GiftsFallMsgContent> CREATOR = new Parcelable.Creator<GiftsFallMsgContent>() {
		@Override
		public GiftsFallMsgContent createFromParcel(Parcel in) {
			return new GiftsFallMsgContent(in);
		}

		@Override
		public GiftsFallMsgContent[] newArray(int size) {
			return new GiftsFallMsgContent[size];
		}
	};
}
