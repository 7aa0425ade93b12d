package com.live.immsgmodel;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

/**
 * 消息基类.
 */
public abstract class BaseContent extends MessageContent {

	/**
	 * Instantiates a new chat content.
	 */

	public BaseContent() {
	}

	/**
	 * Probability of send.
	 *
	 * @param sendMsgCount the send msg count
	 *
	 * @return the double
	 */
	public abstract double probabilityOfSend(int sendMsgCount);

	/**
	 * Probability of show.
	 *
	 * @param showMsgCount the show msg count
	 *
	 * @return the double
	 */
	public abstract double probabilityOfShow(int showMsgCount);

	/**
	 * These are no-op hooks. Subclasses call them at a fixed point in their parcel and JSON reads
	 * and writes, so overrides must read fields back in the order they write them.
	 */
	public void readCommonDataFromParcel(Parcel in) {
	}

	public void writeCommonDataToParcel(Parcel dest) {
	}

	public String _cuuid_ = null;

	public void getCUUIDFromJson(JSONObject object) {
		if (object != null) {
			// optString yields an empty string when the key is absent. A null object leaves
			// _cuuid_ unchanged.
			_cuuid_ = object.optString("_cuuid_");
		}
	}

	public void readCommonDataFromJson(JSONObject object) {
	}
	public void writeCommonDataToJson(JSONObject object) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	private boolean isMine = false;

	public boolean isMine() {
		return isMine;
	}

	public void setMine(boolean mine) {
		isMine = mine;
	}

	@Override
	public byte[] encode() {
		return new byte[0];
	}

}
