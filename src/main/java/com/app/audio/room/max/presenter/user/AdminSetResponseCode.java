/*
 * Turns the JSON response string of an admin-setting request into a result code, and turns a code
 * into a localized tip. parse reads the integer "code" field: 40304 becomes ADMIN_MORE_THAN_LIMIT,
 * and any other value becomes FAILED, including a missing field, which optInt reads as 0. Input
 * that is not a String, or is not valid JSON, stays UNKNOWN_ERR.
 */
package com.app.audio.room.max.presenter.user;

import com.app.livesdk.R;

import app.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public enum AdminSetResponseCode {
    SUCCESS(200),
    ADMIN_MORE_THAN_LIMIT(40304),
    FAILED(400),
    UNKNOWN_ERR(-1);

    private int code;

    AdminSetResponseCode(int code) {
        this.code = code;
    }

    private static AdminSetResponseCode getCode(int code) {
        if (code == ADMIN_MORE_THAN_LIMIT.code) {
            return ADMIN_MORE_THAN_LIMIT;
        } else {
            return FAILED;
        }
    }

    public static AdminSetResponseCode parse(Object data) {
        AdminSetResponseCode errCode = UNKNOWN_ERR;
        if (data instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) data);
                int status = jsonObject.optInt("status");
                int code = jsonObject.optInt("code");
                errCode =  getCode(code);
            } catch (JSONException e) {

            }
        }

        return errCode;
    }

    public static String getErrTip(AdminSetResponseCode code, int maxNum) {
        if (code == SUCCESS) {
            return AppUtils.getString2(R.string.voice_success);
        } else if (code == ADMIN_MORE_THAN_LIMIT) {
            // A limit of zero or less fills the format argument with an empty string instead of
            // the number.
            if (maxNum > 0) {
                return AppUtils.getString2(R.string.voice_set_admin_limit_out_count, maxNum);
            } else {
                return AppUtils.getString2(R.string.voice_set_admin_limit_out_count, "");
            }
        } else if (code == FAILED) {
            return AppUtils.getString2(R.string.voice_fail);
        } else {
            // Any other code shows the network error text followed by its number; for example,
            // UNKNOWN_ERR gives the text then "(-1)".
            return String.format("%s(%s)", AppUtils.getString2(R.string.net_err), String.valueOf(code.code));
        }
    }
}
