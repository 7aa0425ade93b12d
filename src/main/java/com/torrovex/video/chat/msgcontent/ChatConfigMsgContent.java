/*
 * Carries a chat configuration message naming a target uid and a host uid plus an int flag. These
 * are stored in m-prefixed fields but sent under the JSON keys "target_uid", "host_uid" and
 * "all_blocked_from_host". Encoding to JSON bytes and to a Parcel works as in the other message
 * contents here, with the base class's common data written after the own fields in the Parcel.
 * Both the show and send probabilities are fixed at 1.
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

@MessageTag(value = "app:chatconfigmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatConfigMsgContent extends BaseContent {

    /**
     * These defaults of "" and 0 survive when a decode stops early, since field initializers run
     * before any constructor body.
     */
    private String mtarget_uid = "";
    private String mhost_uid = "";
    private int mall_blocked_from_host = 0;

    /**
     * Field order here must mirror writeToParcel: target, host, flag, then common data.
     */
    public ChatConfigMsgContent(Parcel in) {
        mtarget_uid = ParcelUtils.readFromParcel(in);
        mhost_uid = ParcelUtils.readFromParcel(in);
        mall_blocked_from_host = ParcelUtils.readIntFromParcel(in);
        this.readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("target_uid", mtarget_uid);
            json.put("host_uid", mhost_uid);
            json.put("all_blocked_from_host", mall_blocked_from_host);
        } catch (JSONException e) {
            e.getMessage();
        }
        try {
            return json.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public double probabilityOfShow(int receiveImpact) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int sendImpact) {
        return 1;
    }

    public String getHostUid() {
        return mhost_uid;
    }

    public String getTargetUid() {
        return mtarget_uid;
    }

    public int getall_blocked_from_host() {
        return mall_blocked_from_host;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mtarget_uid);
        ParcelUtils.writeToParcel(dest, mhost_uid);
        ParcelUtils.writeToParcel(dest, mall_blocked_from_host);
        this.writeCommonDataToParcel(dest);
    }

    /**
     * Builds a message for sending; nothing here sets the base class's common data.
     */
    public ChatConfigMsgContent(String targetUid, String hostUid, int all_blocked_from_host) {
       mtarget_uid = targetUid;
       mhost_uid = hostUid;
       mall_blocked_from_host = all_blocked_from_host;
    }

    public ChatConfigMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            // getString throws when "target_uid" or "host_uid" is absent, and the catch then skips
            // the rest. For example, a payload without "host_uid" keeps its target but leaves the
            // host as "" and the flag as 0, with no common data read.
            mtarget_uid = json.getString("target_uid");
            mhost_uid = json.getString("host_uid");
            mall_blocked_from_host = json.optInt("all_blocked_from_host");
            this.readCommonDataFromJson(json);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChatConfigMsgContent> CREATOR = new Parcelable.Creator() {
        public ChatConfigMsgContent createFromParcel(Parcel source) {
            return new ChatConfigMsgContent(source);
        }

        public ChatConfigMsgContent[] newArray(int size) {
            return new ChatConfigMsgContent[size];
        }
    };
}
