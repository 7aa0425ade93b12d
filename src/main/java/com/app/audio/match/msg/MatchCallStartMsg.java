/*
 * Models the message registered under partychat:chat_start, which carries a roomid, a chatTime and
 * an interest array. For each uid in that array it stores a list of TagInfo entries and a num
 * count. Both the byte array and the string constructors parse this JSON into two maps keyed by
 * uid, and callers read the results per uid through getTagList and getMyLastNum. Only the string
 * constructor also sets otherUserId, by comparing each uid with the signed-in user from
 * UserAccountManager.
 */
package com.app.audio.match.msg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.audio.bean.TagInfo;
import com.ralviria.recordlib.service.util.LogHelper;
import com.live.immsgmodel.AbsBaseMsgContent;

import app.net.request.UserAccountManager;
import im.annotations.ModuleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ModuleInfo("partychat:chat_start")
@SuppressLint("ParcelCreator")
public class MatchCallStartMsg extends AbsBaseMsgContent {

    private static final String TAG = "MatchCallStartMsg";

    public static final Parcelable.Creator<MatchCallStartMsg> CREATOR = new Parcelable.Creator<MatchCallStartMsg>() {

        @Override
        public MatchCallStartMsg createFromParcel(Parcel source) {
            return new MatchCallStartMsg(source);
        }

        @Override
        public MatchCallStartMsg[] newArray(int size) {
            return new MatchCallStartMsg[size];
        }
    };

    /**
     * 消息携带数据
     */
    private String roomid;
    /**
     * Maps each uid in the interest array to its parsed tags; a later entry with the same uid
     * replaces the earlier one.
     */
    private HashMap<String, List<TagInfo>> mMyTagMap = new HashMap<>();
    /**
     * Stays empty unless the string constructor meets a uid that differs from the current user's;
     * with several such uids, the last one wins.
     */
    private String otherUserId = "";
    /**
     * Maps each uid to its num value. Callers should only ask getMyLastNum for a uid that is
     * present, because it unboxes the stored Integer and a missing key throws
     * NullPointerException.
     */
    private HashMap<String, Integer> mMyNumCountMap = new HashMap<>();
    private long chatTime;

    public List<TagInfo> getTagList(String myuid) {
        return mMyTagMap.get(myuid);
    }

    public int getMyLastNum(String myuid) {
        return mMyNumCountMap.get(myuid);
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public long getChatTime() {
        return chatTime;
    }

    @Override
    public int getPriority() {
        return PRIORITY_WHITE_LIST;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public MatchCallStartMsg(byte[] data) {

        try {

            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObj = new JSONObject(jsonStr);

            // interest is optional: without it, only roomid and chatTime are set and both maps
            // stay empty.
            JSONArray array = jsonObj.optJSONArray("interest");

            setRoomid(jsonObj.optString("roomid"));
            setChatTime(jsonObj.optLong("chatTime"));

            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    // For an element that is not an object, optJSONObject gives null and the next
                    // optString call throws. The outer catch swallows this and ends the loop, and
                    // the uids already parsed are kept.
                    JSONObject obj = array.optJSONObject(i);
                    String myuid = obj.optString("uid");
                    int myLastNum = obj.optInt("num");
                    List<TagInfo> tagList = new ArrayList<>();
                    JSONArray tagarray = obj.optJSONArray("list");

                    if (tagarray != null) {
                        for (int j = 0; j < tagarray.length(); j++) {
                            JSONObject tagobj = tagarray.optJSONObject(j);
                            TagInfo tagInfo = TagInfo.parse(tagobj);
                            // Null results from TagInfo.parse are skipped, so a uid can end up
                            // mapped to an empty tag list.
                            if (tagInfo != null)
                                tagList.add(tagInfo);
                        }
                    }

                    // Example: interest [{uid:"a",num:3,list:[…]}] puts "a" with its tags into
                    // mMyTagMap and "a" with 3 into mMyNumCountMap; a missing num is stored as 0.
                    mMyTagMap.put(myuid, tagList);
                    mMyNumCountMap.put(myuid, myLastNum);
                }
            }

        } catch (Exception e) {
        }
    }

    public MatchCallStartMsg(String content) {
        try {
            JSONObject jsonObj = new JSONObject(content);
            // The content is logged only after it has parsed as JSON, so unparsable input leaves
            // no log line.
            LogHelper.d(TAG, "MatchCallStartMsg chat_start " + content);

            JSONArray array = jsonObj.optJSONArray("interest");

            setRoomid(jsonObj.optString("roomid"));
            setChatTime(jsonObj.optLong("chatTime"));

            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    JSONObject obj = array.optJSONObject(i);

                    String myuid = obj.optString("uid");
                    // any uid other than the current user's belongs to the peer
                    if (!UserAccountManager.instance.getUserId().equals(myuid)) {
                        otherUserId = myuid;
                    }

                    int myLastNum = obj.optInt("num");
                    List<TagInfo> tagList = new ArrayList<>();
                    JSONArray tagarray = obj.optJSONArray("list");
                    if (tagarray != null) {
                        for (int j = 0; j < tagarray.length(); j++) {
                            JSONObject tagobj = tagarray.optJSONObject(j);
                            TagInfo tagInfo = TagInfo.parse(tagobj);
                            if (tagInfo != null)
                                tagList.add(tagInfo);
                        }
                    }
                    // The current user's own uid is also stored in both maps, so getTagList and
                    // getMyLastNum work for both participants.
                    mMyTagMap.put(myuid, tagList);
                    mMyNumCountMap.put(myuid, myLastNum);

                }
            }

        } catch (Exception e) {
        }

    }

    public MatchCallStartMsg(Parcel in) {
    }
}
