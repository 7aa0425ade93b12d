/*
 * Maps numeric room response status codes to enum constants and turns them into user-facing error
 * tips. Every unmatched code resolves to the one shared UNKNOWN_ERR constant. getCode(int)
 * overwrites that constant's code field, so its value is whichever unmatched code was looked up
 * last.
 */
package com.app.audio.room.home.request;

import android.text.TextUtils;

import com.app.livesdk.R;

import app.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public enum  RoomResponseCode {

    Success(200),
    UNKNOWN_ERR(-1),
    SensitiveWord(6001);


    public static final String TAG = "RoomResponseCode";

    private int code;


    RoomResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Linear scan over values(). For example, getCode(500) finds no match, sets UNKNOWN_ERR's code
     * to 500 and returns it, so a later getErrTip shows 500.
     */
    public static RoomResponseCode getCode(int code) {
        RoomResponseCode[] codes = RoomResponseCode.values();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].getCode() == code) {
                return codes[i];
            }
        }
        UNKNOWN_ERR.setCode(code);
        return UNKNOWN_ERR;
    }

    public static String getErrTip(RoomResponseCode code) {

        if (code == null) {
            code = UNKNOWN_ERR;
        }
        String result = "";
        if (code == SensitiveWord) {
            result = AppUtils.getString2(R.string.room_sensitive_word_tip);
        }
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        // Reached for every code except SensitiveWord, and for SensitiveWord too if its string
        // resolves to empty.
        return String.format("%s(%s)", AppUtils.getString2(R.string.net_err), code.getCode());
    }

    public static RoomResponseCode parse(Object data) {

        RoomResponseCode status = RoomResponseCode.UNKNOWN_ERR;

        if (!(data instanceof String)) {
            return status;
        }
        try {
            JSONObject object = new JSONObject((String) data);
            // optInt yields 0 when status is missing or not numeric, which resolves to UNKNOWN_ERR
            // with its code set to 0.
            int code = object.optInt("status");
            return RoomResponseCode.getCode(code);
        } catch (JSONException e) {
            AppUtils.logVCallError(TAG, e);
        }
        return status;
    }


}
