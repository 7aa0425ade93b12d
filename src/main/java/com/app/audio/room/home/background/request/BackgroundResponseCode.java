/*
 * Maps the integer "status" field of server replies to enum constants and turns them into
 * user-facing error text. parse reads the JSON and getCode matches the status value. Unmatched
 * values become UNKNOWN_ERR, with its code overwritten to the received value so that getErrorTip
 * can show it.
 */
package com.app.audio.room.home.background.request;

import android.text.TextUtils;

import com.app.livesdk.R;

import app.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public enum BackgroundResponseCode {
    UNKNOWN_ERR(-1),
    Normal(0),
    Point_Not_Enough(40102),
    EXPIRE(40103);

    /**
     * Linear scan over the constants: 40102 returns Point_Not_Enough, while 50000 returns
     * UNKNOWN_ERR with its code set to 50000, and that value stays on the shared constant.
     */
    public static BackgroundResponseCode getCode(int code) {
        for (BackgroundResponseCode b : values()) {
            if (b.code == code) {
                return b;
            }
        }
        UNKNOWN_ERR.setCode(code);
        return UNKNOWN_ERR;
    }

    /**
     * Null counts as UNKNOWN_ERR. Only the two known failures have their own strings; every other
     * code falls back to the generic failure text followed by the code, such as "(0)" for Normal.
     */
    public static String getErrorTip(BackgroundResponseCode code) {
        String desc = "";
        if (null == code) {
            code = UNKNOWN_ERR;
        }

        if (code == BackgroundResponseCode.Point_Not_Enough) {
            desc = AppUtils.getString(R.string.room_background_point_purchase_not_enough);
        } else if (code == BackgroundResponseCode.EXPIRE) {
            desc = AppUtils.getString(R.string.room_background_change_expire);
        }

        return !TextUtils.isEmpty(desc) ?
                desc : String.format("%s(%s)", AppUtils.getString(R.string.voice_fail), code.code);
    }

    /**
     * A non-String input, or JSON that fails to parse, yields UNKNOWN_ERR. A missing "status" key
     * makes optInt return 0, which maps to Normal.
     */
    public static BackgroundResponseCode parse(Object object) {
        BackgroundResponseCode code = UNKNOWN_ERR;
        if (object instanceof String) {
            try {
                code = getCode(new JSONObject((String) object).optInt("status"));
            } catch (JSONException e) {
                AppUtils.logRoomException(TAG, e);
            }
        }
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private static final String TAG = "BackgroundResponseCode";
    private int code;

    private BackgroundResponseCode(int code) {
        this.code = code;
    }
}
