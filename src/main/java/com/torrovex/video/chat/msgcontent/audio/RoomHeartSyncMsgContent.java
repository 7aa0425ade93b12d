/*
 * Wraps a single RoomEnvelope as message content and serializes it only through
 * RoomEnvelope.toJson and fromJson. encode returns the UTF-8 bytes of that JSON, the byte[]
 * constructor parses the bytes back, and writeToParcel stores the same JSON string for the Parcel
 * constructor to read. No BaseContent common data is written or read on either path. create is the
 * entry point for outgoing instances.
 */
package com.torrovex.video.chat.msgcontent.audio;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.live.immsgmodel.BaseContent;

import app.audio.data.RoomEnvelope;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(
		value = "live:roomheartsyncmsgcontent",
		flag = 3
)
public class RoomHeartSyncMsgContent extends BaseContent {

	/**
	 * Marks the content with setMine(true) and stores the given envelope reference directly,
	 * without copying it.
	 */
	public static MessageContent create(RoomEnvelope info) {
		RoomHeartSyncMsgContent content = new RoomHeartSyncMsgContent();
		content.setMine(true);
		content.roomHeartInfo = info;

		return content;
	}

	private RoomEnvelope roomHeartInfo;

	/**
	 * Sends exactly the JSON produced by RoomEnvelope.toJson. The result is null only if UTF-8 is
	 * unsupported.
	 */
	public byte[] encode() {
		String v = RoomEnvelope.toJson(roomHeartInfo);
		try {
			return v.getBytes("UTF-8");
		} catch (UnsupportedEncodingException ex) {
			return null;
		}
	}

	public RoomEnvelope getRoomHeartInfo() {
		return roomHeartInfo;
	}

	public void setRoomHeartInfo(RoomEnvelope roomHeartInfo) {
		this.roomHeartInfo = roomHeartInfo;
	}

	public double probabilityOfSend(int i) {
		return 1.0;
	}

	public double probabilityOfShow(int i) {
		return 1.0;
	}

	public static final Parcelable.Creator<RoomHeartSyncMsgContent> CREATOR = new Parcelable.Creator<RoomHeartSyncMsgContent>() {
		public RoomHeartSyncMsgContent createFromParcel(Parcel in) {
			return new RoomHeartSyncMsgContent(in);
		}

		public RoomHeartSyncMsgContent[] newArray(int size) {
			return new RoomHeartSyncMsgContent[size];
		}
	};

	/**
	 * Writes the envelope as one JSON string, and the Parcel constructor reads it back with
	 * readString.
	 */
	public void writeToParcel(Parcel out, int flags) {
		String v = RoomEnvelope.toJson(roomHeartInfo);
		ParcelUtils.writeToParcel(out, v.toString());
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * A null or empty string, or text that fails to parse, leaves roomHeartInfo null.
	 */
	public RoomHeartSyncMsgContent(Parcel in) {
		String jsonStr = in.readString();
		RoomEnvelope info = null;
		if (!TextUtils.isEmpty(jsonStr)){
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				info = RoomEnvelope.fromJson(jsonObject);
			} catch (JSONException e) {
			}
		}

		setRoomHeartInfo(info);
	}

	/**
	 * If the bytes are not valid JSON, the exception is swallowed and roomHeartInfo stays null.
	 */
	public RoomHeartSyncMsgContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		try {
			JSONObject jsonObject= new JSONObject(jsonStr);
			roomHeartInfo = RoomEnvelope.fromJson(jsonObject);
		} catch (JSONException e) {
		}
	}

	public RoomHeartSyncMsgContent() {
	}
}
