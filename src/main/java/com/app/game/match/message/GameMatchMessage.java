/*
 * Decodes a game-match chat message from a UTF-8 JSON payload into a Parcelable bean chosen by its
 * numeric type, and carries it through a Parcel. The byte[] constructor reads "msg_type", builds
 * the bean from the "message" object, then reads the shared fields from the whole body. If any
 * step throws, the exception is printed and the fields not yet set keep their defaults.
 * writeToParcel and the Parcel constructor use the same order: type, then bean, then common data.
 * The type read first picks the bean class. Callers read the result through getType and
 * getMessageBean.
 */
package com.app.game.match.message;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.app.game.match.dao.GameBean;
import com.live.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this content with the messaging library under the tag "app:gamehub" with flag 3.
 */
@MessageTag(flag = 3, value = "app:gamehub")
public class GameMatchMessage extends BaseContent {
    /**
     * Parcel rebuilds go through the Parcel constructor below; the raw Creator type is why the
     * methods return Object.
     */
    public static final Parcelable.Creator<GameMatchMessage> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new GameMatchMessage(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new GameMatchMessage[size];
        }
    };
    /**
     * Stays null when the type has no parser, "message" is absent, or parsing throws before it is
     * assigned.
     */
    private Parcelable messageBean;
    private int messageType;

    public GameMatchMessage(byte[] data) {
        try {
            JSONObject body = new JSONObject(new String(data, "UTF-8"));

            // A missing "msg_type" gives 0, which reaches the default branch and yields a null
            // bean.
            messageType = body.optInt("msg_type");
            body.toString();
            messageBean = parseJsonByType(messageType, body.optJSONObject("message"));
            readCommonDataFromJson(body);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Absent fields get defaults: empty strings, age 0 and sex 1.
     */
    private GameMatchConstants.User getUserFromJson(JSONObject object) {
        GameMatchConstants.User user = new GameMatchConstants.User();
        user.uid = object.optString("uid", "");
        user.age = object.optInt("age", 0);
        user.face = object.optString("face", "");
        user.sex = object.optInt("sex", 1);
        user.nickname = object.optString("nickname", "");
        user.area = object.optString("area", "");
        return user;
    }

    /**
     * Returns null for a null object and for any type not listed, including 10003. Types 10001,
     * 10005, 10006 and 10007 all share the MatchBean layout of play id and timestamp.
     */
    private Parcelable parseJsonByType(int type, JSONObject object) throws JSONException {
        if (object == null) {
            return null;
        }
        switch (type) {
            case 10001:
            case 10005:
            case 10006:
            case 10007:
                GameMatchConstants.MatchBean matchBean = new GameMatchConstants.MatchBean();
                matchBean.playId = object.optString("playid");
                matchBean.timestamp = object.optLong("timestamp");
                return matchBean;
            case 10002:
                GameMatchConstants.MatchSuccessBean successBean = new GameMatchConstants.MatchSuccessBean();
                successBean.playId = object.optString("playid");
                successBean.ws = object.optString("ws");
                successBean.roomId = object.optLong("roomid");
                successBean.isTCLine = object.optInt("isTCLine");
                successBean.timestamp = object.optString("timestamp");
                // For type 10002 the payload must carry a "game" object and a "game_userinfo"
                // array of at least two entries. Otherwise the exception reaches the byte[]
                // constructor's catch and messageBean stays null.
                JSONObject gameJson = object.optJSONObject("game");
                GameBean bean = new GameBean();
                bean.status = gameJson.optString("status");
                bean.area = gameJson.optString("area", "");
                // Takes "gameid", falls back to "game_id", and falls back to "0" when neither key
                // exists.
                bean.gameId = gameJson.optString("gameid", gameJson.optString("game_id", "0"));
                bean.linkUrl = gameJson.optString("game_url", "");
                bean.coverUrl = gameJson.optString("pic", "");
                bean.name = gameJson.optString("title", "");
                gameJson.optInt("playnum", 120);
                String gradientColor = gameJson.optString("color");
                // "color" is a comma-separated list of strings for Color.parseColor, e.g.
                // "#FF0000,#0000FF". One bad entry throws and is swallowed, and bean.codes stays
                // unset, because the list is assigned only after every entry parses.
                try {
                    if (!TextUtils.isEmpty(gradientColor)) {
                        ArrayList<Integer> colors = new ArrayList();
                        for (String colorStr : gradientColor.split(",")) {
                            colors.add(Color.parseColor(colorStr));
                        }
                        bean.codes = colors;
                    }
                } catch (Exception e) {
                }
                successBean.game = bean;
                JSONArray userArray = object.optJSONArray("game_userinfo");
                // Only the first two array entries are read, in order, as the two players; any
                // further entries are ignored.
                successBean.firstUser = getUserFromJson(userArray.getJSONObject(0));
                successBean.secondUser = getUserFromJson(userArray.getJSONObject(1));
                return successBean;
            case 10004:
                GameMatchConstants.InviteSuccessBean inviteSuccess = new GameMatchConstants.InviteSuccessBean();
                inviteSuccess.timestamp = object.optLong("timestamp");
                inviteSuccess.startTime = object.optLong("start_time");
                inviteSuccess.stopTime = object.optLong("stop_time");
                inviteSuccess.playId = object.optString("playid");
                return inviteSuccess;
            default:
                return null;
        }
    }

    public Parcelable getMessageBean() {
        return this.messageBean;
    }

    public int getType() {
        return this.messageType;
    }

    @Override
    public double probabilityOfSend(int sendType) {
        return 0.0d;
    }

    @Override
    public double probabilityOfShow(int showType) {
        return 0.0d;
    }

    /**
     * The write order here must match the read order in the Parcel constructor, or every later
     * field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, Integer.valueOf(this.messageType));
        ParcelUtils.writeToParcel(dest, this.messageBean);
        writeCommonDataToParcel(dest);
    }

    /**
     * The type is read first because it selects the class used to unparcel the bean. Unknown types
     * fall back to MatchBean.
     */
    public GameMatchMessage(Parcel in) {
        Class cls;
        this.messageType = ParcelUtils.readIntFromParcel(in);
        switch (this.messageType) {
            case 10001:
                cls = GameMatchConstants.MatchBean.class;
                break;
            case 10002:
                cls = GameMatchConstants.MatchSuccessBean.class;
                break;
            case 10003:
                cls = GameMatchConstants.InviteBean.class;
                break;
            case 10004:
                cls = GameMatchConstants.InviteSuccessBean.class;
                break;
            case 10005:
                cls = GameMatchConstants.MatchBean.class;
                break;
            case 10006:
                cls = GameMatchConstants.MatchBean.class;
                break;
            case 10007:
                cls = GameMatchConstants.MatchBean.class;
                break;
            default:
                cls = GameMatchConstants.MatchBean.class;
                break;
        }
        this.messageBean = ParcelUtils.readFromParcel(in, cls);
        readCommonDataFromParcel(in);
    }
}
