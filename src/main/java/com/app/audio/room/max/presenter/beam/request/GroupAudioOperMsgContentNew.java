/*
 * Carries one seat-operation message for an audio room, parsed from its JSON text at construction.
 * The constructor keeps the raw text, which toString returns, then parse fills the action,
 * operator id, reason, time, disabled-seat list and seated users, building each user through
 * parseUserList and parseUserData. A parse failure is only logged, leaving fields at whatever they
 * held when the exception was thrown. OutLineReason turns a numeric reason into a BeamStopReason.
 */
package com.app.audio.room.max.presenter.beam.request;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.live.immsgmodel.AbsBaseMsgContent;

import app.common.helper.AppUtils;
import app.common.helper.CommonHelper;
import im.annotations.ModuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ModuleInfo("liveme:familychatroom")
public class GroupAudioOperMsgContentNew extends AbsBaseMsgContent {
    public static String ACTION_ONLINE = "online";
    public static String ACTION_MUTE = "shut";
    public static String ACTION_UNMUTE = "open";
    public static String ACTION_OFFON = "offon";
    public static String ACTION_OUTLINE = "outline";
    public static String ACTION_CLEAR = "clear";
    public static String ACTION_SWITCH_ROOM = "switch_room"; //用户切换房间
    /**
     * These reason numbers match the codes of OutLineReason below: 1 Self, 2 KickOut, 3 unNetwork.
     */
    public static int REASON_BY_SELF = 1;
    public static int REASON_BY_DROP = 2;
    public static int REASON_BY_SYSTEM = 3;

    private static final String TAG = "GroupAudioOperMsgContentNew";
    private String operateUid;
    private String action;
    private List<Integer> micDisableList;
    /**
     * Starts empty; a successful parse replaces it with a new list, which is empty when the
     * message has no users.
     */
    private ArrayList<GroupAudioUser> userList = new ArrayList<>();
    private String content = "";

    private int reason;

    private long time;

    public GroupAudioOperMsgContentNew(String content) {
        this.content = content;
        parse(content);
    }

    /**
     * Returns null for a missing object, which parseUserList skips; optJSONObject gives null for
     * entries that are not objects.
     */
    private static GroupAudioUser parseUserData(JSONObject jo) {
        if (null == jo) {
            return null;
        }
        GroupAudioUser vcall = new GroupAudioUser();
        String uid = jo.optString("uid");
        String nickName = jo.optString("nickname");
        String face = jo.optString("face");
        // A missing voice field reads as 0, so the user is marked muted.
        int voice = jo.optInt("voice");
        int position = jo.optInt("position");
        // Role defaults to 2 when the field is absent.
        int role = jo.optInt("role", 2);

        String headFrameUrl = jo.optString("avatar_border_url");
        String waveColor = jo.optString("wave_color");

        vcall.setUid(uid);
        vcall.setNickname(nickName);
        vcall.setFace(face);
        vcall.setMute(voice == 0);
        vcall.setRole(role);
        vcall.setPosition(position);
        // Every parsed user is flagged as in a voice call.
        vcall.setVcallIng(true);
        vcall.setHeadFrameUrl(headFrameUrl);
        vcall.setWaveColor(waveColor);

        return vcall;
    }

    private ArrayList<GroupAudioUser> parseUserList(JSONObject jo) {
        if (null == jo) {
            return null;
        }
        JSONArray array = jo.optJSONArray("list");
        ArrayList<GroupAudioUser> items = new ArrayList<>();
        // A missing or empty list array yields an empty list, not null.
        if (null != array && array.length() > 0) {
            final int len = array.length();
            for (int i = 0; i < len; i++) {
                GroupAudioUser item = parseUserData(array.optJSONObject(i));
                if (null != item) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public String getAction() {
        return action;
    }

    public List<Integer> getMicDisableList() {
        return micDisableList;
    }

    public String getOperateUid() {
        return operateUid;
    }

    public int getReason() {
        return reason;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<GroupAudioUser> getUserList(){
        return userList;
    }

    public void parse(String content) {
        try {
            JSONObject jo = new JSONObject(content);
            action = jo.optString("action");
            operateUid = jo.optString("operid");
            reason = jo.optInt("reason");
            time = jo.optLong("time");

            // Without a mic_disable array the list stays null; an empty array gives an empty list.
            JSONArray array = jo.optJSONArray("mic_disable");
            ArrayList<Integer> list = null;
            if (null != array) {
                list = new ArrayList<>();
                final int len = array.length();
                for (int i = 0; i < len; i++) {
                    // getInt throws JSONException on a non-numeric entry, which skips the
                    // remaining assignments, so micDisableList and userList keep their previous
                    // values.
                    list.add(array.getInt(i));
                }
            }
            micDisableList = list;
            userList = parseUserList(jo);
            AppUtils.logRoomCall(TAG, "content" + content, true);
        } catch (Exception e) {
            AppUtils.logRoomMessageTagged(AppUtils.buildRoomLogTag(TAG), CommonHelper.concat2b("content", content), true);
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMicDisableList(List<Integer> micDisableList) {
        this.micDisableList = micDisableList;
    }

    public void setOperateUid(String operateUid) {
        this.operateUid = operateUid;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserList(ArrayList<GroupAudioUser> userList) {
        this.userList = userList;
    }

    @Override
    public String toString(){
        return content;
    }

    public enum OutLineReason {
        Self(1),
        KickOut(2),
        unNetwork(3);

        private int code;

        OutLineReason(int code) {
            this.code = code;
        }

        /**
         * get(1) gives Self and get(2) KickUpVCall; code 3 and any unmatched code give Unknown.
         */
        public static BeamStopReason get(int code) {
            for (OutLineReason reason : values()) {
                if (reason.code == code) {
                    if (reason == OutLineReason.KickOut) {
                        return BeamStopReason.KickUpVCall;
                    } else if (reason == OutLineReason.Self) {
                        return BeamStopReason.Self;
                    }
                }
            }
            return BeamStopReason.Unknown;
        }

        public int getCode() {
            return code;
        }
    }
}
