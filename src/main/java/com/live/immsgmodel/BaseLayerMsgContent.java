/*
 * Wrapper message that carries a type key and a content string, plus a priority that each subclass
 * supplies. encode writes only type and content as UTF-8 JSON, and the byte[] constructor reads
 * them back with the common JSON data. Parceling writes type, content and then the common data.
 * getTargetObject uses the type to find a constructor registered in MessageRegistry, builds an
 * AbsBaseMsgContent from the content string, and passes on this wrapper's isMine and priority.
 */
package com.live.immsgmodel;

import android.os.Parcel;

import im.messages.MessageRegistry;

import io.rong.common.ParcelUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLayerMsgContent extends com.live.immsgmodel.BaseContent {
	private String type;
	private String content;

	public BaseLayerMsgContent() {

	}

	public BaseLayerMsgContent(String type, String content) {
		this.type = type;
		this.content = content;
	}

	/**
	 * Absent keys become empty strings through optString; if the text is not valid JSON the error
	 * is printed and type and content stay null.
	 */
	public BaseLayerMsgContent(byte[] data) {
		String jsonStr = null;

		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonStr);

			setType(jsonObject.optString("type"));
			setContent(jsonObject.optString("content"));

			readCommonDataFromJson(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * toString reads this, and getTargetObject copies it onto the message it builds.
	 */
	public abstract int getPriority();

	@Override
	public byte[] encode() {
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("type", type);
			jsonObject.put("content", content);
		} catch (JSONException e) {
			e.getMessage();
		}

		try {
			return jsonObject.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return null;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("type: ")
				.append(type)
				.append(" :  priority : ")
				.append(getPriority())
				.append(" content: ")
				.append(content)
				.toString();
	}

	/**
	 * Reads in the order writeToParcel writes: type, content, then common data. The two methods
	 * must change together.
	 */
	public BaseLayerMsgContent(Parcel in) {
		setType(ParcelUtils.readFromParcel(in));
		setContent(ParcelUtils.readFromParcel(in));

		readCommonDataFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, type);
		ParcelUtils.writeToParcel(dest, content);

		writeCommonDataToParcel(dest);
	}

	public Object getTargetObject() {
		MessageRegistry.getInstance();
		// look up the registered constructor for this type and build the message from the content string
		Constructor constructor = MessageRegistry.contentConstructors.get(type);
		AbsBaseMsgContent object = null;
		if (constructor != null) {
			try {
				// The registered constructor must take a single String. Any reflective or cast
				// failure is printed and leaves object null.
				object = (AbsBaseMsgContent) constructor.newInstance(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The result is null when no constructor is registered for type or when construction
		// failed. Otherwise the new message's own priority (PRIORITY_HIGH by default) is replaced
		// by this wrapper's value.
		if (object != null) {
			object.setMine(isMine());
			object.setPriority(getPriority());
		}

		return object;
	}

	@Override
	public double probabilityOfSend(int sendMsgCount) {
		return sendMsgCount > 0 ? 0 : 1;
	}

	@Override
	public double probabilityOfShow(int showMsgCount) {
		return showMsgCount > 0 ? 0 : 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
