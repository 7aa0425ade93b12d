/*
 * Fetches a room's online mic list with a signed POST and turns the reply into an
 * OnlineListResult, holding room settings, disabled seats and the users on mic. onRawResultContent
 * accepts only status 200 and hands the data object to parseResult. parseResult reads the
 * room-level fields and the mic_disable array, then builds one GroupAudioUser per list entry
 * through parseUser. Both parse methods are static, so they can be called on a matching JSON
 * object without a request instance.
 */
package app.audio.room.beam.mic.request;

import app.common.helper.CommonHelper;
import android.text.TextUtils;

import com.app.audio.bean.GroupAudioUser;

import app.net.request.SessionManager.SessionHttpMsg;

import app.common.helper.AppUtils;
import feed.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineListRequest extends SessionHttpMsg {
    public String roomId;
    /**
     * Sent verbatim as isfirst; it is a string rather than a boolean, so the caller decides its
     * exact text.
     */
    public String isFirst;

    public OnlineListRequest(String roomId, String isFirst, ResultCallback callback) {
        super(false);
        this.roomId = roomId;
        this.isFirst = isFirst;
        addSignature();
        setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        StringBuilder sb = new StringBuilder();
        CommonHelper.appendRBase(sb, "");
        sb.append("/nujoom-room/v1/mic/onlinelist");
        return sb.toString();
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> p = new HashMap<>();
        p.put("roomid", roomId);
        // type is sent as the fixed value "4".
        p.put("type", "4");
        p.put("isfirst", isFirst);
        return p;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomCall("QueryAudioBeamListRequest", "content" + content, true);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject jo = new JSONObject(content);
            int s = jo.optInt("status");
            if (s == 200) {
                JSONObject data = jo.optJSONObject("data");
                // parseResult returns null only when data is missing, so a 200 reply with a data
                // object succeeds even if fields inside it are absent.
                OnlineListResult result = parseResult(data);
                if (result != null) {
                    setResultObject(result);
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static OnlineListResult parseResult(JSONObject data) {
        if (data == null) {
            return null;
        }
        OnlineListResult r = new OnlineListResult();
        try {
            // tcLine defaults to 4 when is_tcline is missing, while the other ints here default to
            // 0.
            int tcLine = data.optInt("is_tcline", 4);
            String roomid = data.optString("roomid");
            String chatroomid = data.optString("chatroomid");
            int heartInterval = data.optInt("heart_interval");
            int imType = data.optInt("im_type");
            String musicTitle = data.optString("iheart_title");
            String musicUrl = data.optString("iheart_url");

            List<Integer> micDisableList = null ;
            // micDisableList stays null when mic_disable is absent, whereas an empty array gives
            // an empty list.
            JSONArray ma = data.optJSONArray("mic_disable") ;
            if (ma != null) {
                micDisableList = new ArrayList<>() ;
                int size = ma.length() ;
                for (int i = 0; i < size; i++) {
                    // getInt throws on a non-numeric entry. The catch then returns r with an empty
                    // user list and none of the room fields assigned, because those fields are
                    // copied only at the end.
                    int n = ma.getInt(i) ;
                    micDisableList.add(n) ;
                }
            }


            JSONArray uilA = data.optJSONArray("list");
            // Elements that are not objects come back null from optJSONObject; parseUser then
            // returns null, and they are skipped.
            if (uilA != null && uilA.length() > 0) {
                int size = uilA.length();
                for (int i = 0; i < size; i++) {
                    JSONObject uilo = uilA.optJSONObject(i);
                    GroupAudioUser user = parseUser(uilo);
                    if (user != null) {
                        r.userList.add(user);
                    }
                }

            }
            // The room fields are copied into r only after both arrays have parsed without a
            // JSONException.
            r.tcLine = tcLine;
            r.roomId = roomid;
            r.heartInterval = heartInterval;
            r.chatRoomId = chatroomid;
            r.imType = imType;
            r.musicTitle = musicTitle;
            r.musicUrl = musicUrl;
            r.micDisableList = micDisableList ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return r;
    }

    public static GroupAudioUser parseUser(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        GroupAudioUser user = new GroupAudioUser();
        String uid = jo.optString("uid");
        String nickname = jo.optString("nickname");
        String face = jo.optString("face");
        int voice = jo.optInt("voice");
        int position = jo.optInt("position");
        // role defaults to 2 when missing, unlike the other ints, which default to 0.
        int role = jo.optInt("role", 2);
        String headFrameUrl = jo.optString("avatar_border_url");
        String waveColor = jo.optString("wave_color");
        user.setUid(uid);
        user.setNickname(nickname);
        user.setFace(face);
        // A voice of 0, which is also what a missing key gives, marks the user muted; any other
        // value leaves them unmuted.
        user.setMute(voice == 0);
        user.setRole(role);
        user.setPosition(position);
        // Every parsed user is flagged as in a call, whatever the reply says.
        user.setVcallIng(true);
        user.setHeadFrameUrl(headFrameUrl);
        user.setWaveColor(waveColor);
        return user;
    }


    /**
     * micDisableList may be null, while userList starts as an empty list and is never null.
     */
    public static class OnlineListResult {
        public String roomId;
        public String chatRoomId;
        public int tcLine;
        public int heartInterval;
        public int imType;
        public String musicTitle;
        public String musicUrl;
        public List<Integer> micDisableList ;

        public ArrayList<GroupAudioUser> userList = new ArrayList<>();

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Result{");
            sb.append("roomId='").append(roomId).append('\'');
            sb.append(", chatRoomId='").append(chatRoomId).append('\'');
            sb.append(", tcLine=").append(tcLine);
            sb.append(", heart_interval=").append(heartInterval);
            sb.append(", imType=").append(imType);
            sb.append(", musicTitle='").append(musicTitle).append('\'');
            sb.append(", musicUrl='").append(musicUrl).append('\'');
            sb.append(", micDisableList=").append(micDisableList);
            sb.append(", userList=").append(userList);
            sb.append('}');
            return sb.toString();
        }
    }
}
