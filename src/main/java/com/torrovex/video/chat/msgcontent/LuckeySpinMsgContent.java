/*
 * Parses a JSON game-event string into fields that callers read through getters. Apart from
 * session_id, which has a setter, the values are fixed once the String constructor returns.
 * Top-level keys fill the game id, name, session, action and time. The nested "content" object
 * fills price, counts, percentages and gift data, and the "winner_info" object inside it fills the
 * winner fields. The no-argument constructor leaves every field at its Java default.
 */
package com.torrovex.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo("app:gameeventmsg")
@SuppressLint("ParcelCreator")
public class LuckeySpinMsgContent extends AbsBaseMsgContent {

    public static final String BEGIN = "Begin";
    public static final String GAME_START = "start";
    public static final String GAME_END = "Draw";
    public static final String TIMEOUT = "timeout";

    public String game_id;
    public String game_name;
    public String session_id;
    public String action;
    public long time;
    public int price;
    public int number;
    public int member;
    public double percent;
    private double anchor_percent;
    private String giftID;
    private String giftString;
    private String winner_face;
    private String winner_name;
    private String winner_uid;

    public LuckeySpinMsgContent() {
    }

    /**
     * Only new JSONObject can throw JSONException here, because every opt call returns a fallback
     * instead of throwing. Malformed input therefore leaves all fields at their Java defaults
     * (null strings, zero numbers) rather than partly filled.
     */
    public LuckeySpinMsgContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            game_id = json.optString("game_id", "");
            game_name = json.optString("game_name", "");
            session_id = json.optString("session_id", "");
            action = json.optString("action", "");
            time = json.optLong("time", 0);
            JSONObject c = json.optJSONObject("content");
            // Without a "content" object, price, number and member stay 0, both percentages stay
            // 0.0 and the gift strings stay null. When the object is present, optDouble on a
            // missing key gives NaN and optString gives an empty string, so a missing percent
            // reads as NaN, not 0.
            if (c != null) {
                price = c.optInt("price");
                anchor_percent = c.optDouble("anchor_percent");
                number = c.optInt("number");
                member = c.optInt("member");
                percent = c.optDouble("percent");
                giftID = c.optString("gift_id");
                giftString = c.optString("gift_img");
            }
            // winner_info is looked up inside content, not at the top level, so a message lacking
            // content also has no winner. Absent winner data leaves the three winner fields null
            // rather than empty.
            JSONObject win = c != null ? c.optJSONObject("winner_info") : null;
            if (win != null) {
                winner_uid = win.optString("winner_uid");
                winner_name = win.optString("winner_name");
                winner_face = win.optString("winner_face");
            }
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public String getAction() {
        return action;
    }

    public double getAnchor_percent() {
        return anchor_percent;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGiftID() {
        return giftID;
    }

    public String getGiftString() {
        return giftString;
    }

    public int getMember() {
        return member;
    }

    public int getNumber() {
        return number;
    }

    public double getPercent() {
        return percent;
    }

    public int getPrice() {
        return price;
    }

    public String getSession_id() {
        return session_id;
    }

    public long getTime() {
        return time;
    }

    public String getWinner_face() {
        return winner_face;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public String getWinner_uid() {
        return winner_uid;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    @Override
    public String toString() {
        // The text starts with the label RouletteGameEventMessage rather than the class name, and
        // it lists anchor_percent last.
        return "RouletteGameEventMessage{" +
                "game_id='" + game_id + '\'' +
                ", game_name='" + game_name + '\'' +
                ", session_id='" + session_id + '\'' +
                ", action='" + action + '\'' +
                ", time=" + time +
                ", price=" + price +
                ", number=" + number +
                ", member=" + member +
                ", percent=" + percent +
                ", giftID='" + giftID + '\'' +
                ", giftString='" + giftString + '\'' +
                ", winner_uid='" + winner_uid + '\'' +
                ", winner_name='" + winner_name + '\'' +
                ", winner_face='" + winner_face + '\'' +
                ", anchor_percent=" + anchor_percent +
                '}';
    }
}
