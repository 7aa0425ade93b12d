/*
 * Maps server status codes for seat requests to constants and picks user-facing error text. parse
 * reads the status field of a JSON string and getCode matches it against the constants. getErrTip
 * chooses a specific message for five codes and a generic network error with the numeric code for
 * the rest.
 */
package com.app.audio.room.max.presenter.beam.request;

import android.text.TextUtils;

import com.app.livesdk.R;

import app.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public enum BeamResponseCode {

    Success(200),
    ERR_POSITION_DISABLE(120200),
    ERR_POSITION_HAS_TAKEN(120204),
    ERR_POSITION_FULL(120205),
    ERR_USER_LEFT_ROOM(120260),
    ERR_UNLOCK_MIC(120261),
    ERR_USER_CANCEL(120262),
    ERR_MIC_NOT_PERSON(120263),
    UNKNOWN_ERR(-1);

    private int code;
    private static final String TAG = "BeamResponseCode";

    public void setCode(int code) {
        this.code = code;
    }

    BeamResponseCode(int code) {
        this.code = code;
    }

    public static BeamResponseCode getCode(int c){
        for(BeamResponseCode code : values()){
            if(code.code == c){
                return code;
            }
        }
        // The unmatched value is stored on the one shared UNKNOWN_ERR so getErrTip can show it;
        // getCode(500) returns UNKNOWN_ERR carrying 500.
        UNKNOWN_ERR.setCode(c);
        return UNKNOWN_ERR;
    }

    public int getCode() {
        return code;
    }

    public static String getErrTip(BeamResponseCode code){
        if(code == null){
            code = UNKNOWN_ERR;
        }
        String errStr = "";
        if(code == ERR_USER_LEFT_ROOM){
            errStr = AppUtils.getString2(R.string.room_take_mic_user_leave);
        }else if(code == ERR_POSITION_FULL){
            errStr = AppUtils.getString2(R.string.room_take_mic_position_full);
        }else if(code == ERR_POSITION_HAS_TAKEN){
            errStr = AppUtils.getString2(R.string.room_take_mic_has_taken);
        }else if(code == ERR_USER_CANCEL){
            errStr = AppUtils.getString2(R.string.room_take_mic_position_cancel);
        }else if(code == ERR_UNLOCK_MIC){
            errStr = AppUtils.getString2(R.string.room_take_mic_unlock);
        }

        if(TextUtils.isEmpty(errStr)){
            // For example ERR_POSITION_DISABLE gets the net_err text followed by (120200); a null
            // code falls back to whatever value UNKNOWN_ERR holds.
            errStr = String.format("%s(%s)", AppUtils.getString2(R.string.net_err), code.code);
        }
        return errStr;
    }

    public static BeamResponseCode parse(Object handleData) {
        BeamResponseCode result = UNKNOWN_ERR;

        // Non-string input and unparsable JSON return UNKNOWN_ERR without touching its stored
        // code; a missing status reads as 0 and so also maps to UNKNOWN_ERR.
        if (handleData instanceof String) {
            try {
                JSONObject jb = new JSONObject((String) handleData);
                int sCode = jb.optInt("status");
                result = getCode(sCode);
            } catch (JSONException e) {
                AppUtils.logVCallError(TAG, e);
            }
        }
        return result;
    }
}
