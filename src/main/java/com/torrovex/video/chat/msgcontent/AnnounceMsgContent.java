/*
 * Chat message content made of a content string and a type string. It moves as UTF-8 JSON through
 * encode and the byte-array constructor, or as a Parcel through writeToParcel and the Parcel
 * constructor, with the base common data after the own fields in both decoders.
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

@MessageTag(value = "app:announcemsgcontent", flag = 3)
public class AnnounceMsgContent extends BaseContent {

	/**
	 * Both probabilities are 1 for every dialogType.
	 */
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
     * Reads content, then type, the order writeToParcel writes them, before the shared base data.
     */
    public AnnounceMsgContent(Parcel in) {
		setContent(ParcelUtils.readFromParcel(in));
		setType(ParcelUtils.readFromParcel(in));
		readCommonDataFromParcel(in);
	}

	/**
	 * No defaults, so both stay null until a constructor or setter assigns them.
	 */
	private String sContent;
	private String sType;


	public AnnounceMsgContent(String content, String type) {
		setContent(content);
		setType(type);
	}

	public AnnounceMsgContent(byte[] data) {
		String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			// getString makes both keys required: a missing "content" throws before type is set,
			// which leaves both null and skips the common data.
			setContent(jsonObj.getString("content"));
			setType(jsonObj.getString("type"));
			readCommonDataFromJson(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public byte[] encode() {
		JSONObject jsonObj = new JSONObject();
		try {
			// A null field makes put drop its key, so decoding this output with the byte-array
			// constructor throws at that key.
			jsonObj.put("content", sContent);
			jsonObj.put("type", sType);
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

	public String getContent() {
		return sContent;
	}

	public String getType() {
		return sType;
	}

	/**
	 * A null sType returns false. Only the strings "0" to "3" count as supported, and any other
	 * value, including an empty string, returns false.
	 */
	public boolean isSupportType() {
		if ("1".equals(sType) || "2".equals(sType) || "3".equals(sType) || "0".equals(sType)) {
			return true;
		}
		return false;
	}

	public void setContent(String content) {
		sContent = content;
	}


	public void setType(String type) {
		sType = type;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, sContent);
		ParcelUtils.writeToParcel(dest, sType);
		writeCommonDataToParcel(dest);
	}

	public static final Parcelable.Creator<AnnounceMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public AnnounceMsgContent[] newArray(int size) {
            return new AnnounceMsgContent[size];
        }

        @Override
        public AnnounceMsgContent createFromParcel(Parcel source) {
            return new AnnounceMsgContent(source);
        }
    };

	/**
	 * Common carries the value 4, read back through getType.
	 */
	public enum Type {
		Common(4);;

		private final int type;
		Type(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}
}
