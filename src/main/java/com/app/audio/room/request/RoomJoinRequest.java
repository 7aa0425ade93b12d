/*
 * Builds a signed, batchable POST that asks the server to join a room, optionally with a password,
 * and turns the reply into a JoinResult. The two constructors differ only in password and
 * passwordMode, and passwordMode decides whether the reply is read as a password-required check or
 * as a password verdict. onRawResultContent stores either RoomLeaveType.Other or a JoinResult as
 * the result object. It returns 1 only when the final code is Normal, and 2 otherwise.
 */
package com.app.audio.room.request;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomJoinRequest extends SessionManager.SessionHttpMsg {
    public String roomId;
    public String password;
    public boolean passwordMode;

    public RoomJoinRequest(String roomId, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        // An empty password keeps pwd out of getPostTextParam, so this form sends only room_id.
        this.password = "";
        this.passwordMode = false;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    public RoomJoinRequest(String roomId, String password, ResultCallback callback) {
        super(true);
        this.roomId = roomId;
        // A null or empty password is still left out of the POST body, even though passwordMode is
        // true.
        this.password = password;
        this.passwordMode = true;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/room/join");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("room_id", roomId);
        // TextUtils.isEmpty covers both null and "", so pwd is sent only when it has content.
        if (!TextUtils.isEmpty(password)){
            paramMap.put("pwd",password);
        }
        return paramMap;
    }

    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRoomMessage("JoinRoomRequest", "content = " + content, false);
        // This is the result for every early exit: a non-200 status, a missing data object or a
        // JSONException all leave Other here and return 2.
        setResultObject(RoomLeaveType.Other);

        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            if (status == 200) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    int code = dataObject.optInt("code");
                    JoinResult joinResult = new JoinResult();
                    // Unknown server codes map to Others, which then carries that raw code.
                    ResponseCode responseCode = ResponseCode.get(code);
                    joinResult.code = responseCode;
                    JSONObject extObject = dataObject.optJSONObject("ext");
                    JSONObject resultJson = AppUtils.decryptUserInfo(extObject);
                    AppUtils.logRoomMessage("JoinRoomRequest", " extra = " + extObject + " result = " + resultJson, true);
                    // Only a Normal reply with decrypted ext is refined. If decryption yields
                    // null, the Normal code stands and the request still returns 1.
                    if (resultJson != null && responseCode == ResponseCode.Normal) {
                        if(!passwordMode){
                            resultJson.toString();
                            // Any is_pwd value other than 1 counts as 0. For example, code 0 with
                            // is_pwd 1 and how_many 3 becomes RoomPasswordInput with howMany 3 and
                            // returns 2.
                            int isPwd = resultJson.optInt("is_pwd", 0) == 1 ? 1 : 0;
                            int howMany = resultJson.optInt("how_many");
                            joinResult.pwdRequired = isPwd;
                            joinResult.howMany = howMany;
                            if (isPwd == 1) {
                                joinResult.code = ResponseCode.RoomPasswordInput;
                            }
                        }else {
                            // In password mode the server reports whether the password was accepted
                            int status1 = resultJson.optInt("status", 0);
                            // A status of 1 keeps Normal and returns 1; 0, a missing value or any
                            // other value becomes RoomPasswordInputFail.
                            boolean isOk = status1 == 1;
                            if(!isOk){
                                joinResult.code = ResponseCode.RoomPasswordInputFail;
                            }
                        }

                    }
                    setResultObject(joinResult);
                    if (joinResult.code == ResponseCode.Normal) {
                        return 1;
                    }
                }
            }
            return 2;
        } catch (JSONException e) {
            AppUtils.logRoomException("JoinRoomRequest", e);
            return 2;
        }
    }

    public static class JoinResult {
        public ResponseCode code;
        public int howMany;
        public int pwdRequired;

        public JoinResult() {
        }

        public JoinResult(ResponseCode code) {
            this.code = code;
        }
    }

    public enum ResponseCode {
        Normal(0),
        KickOutRoom(40302),
        Block(40301),
        RoomFrozen(40306),
        RoomFrozenForever(40307),
        RoomBlockOpposite(40308),
        RoomPasswordInput(-2),
        RoomPasswordInputFail(-3),
        RoomPasswordBeyond(1021),
        Others(-1);
        private int responseCode;

        ResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        /**
         * Returns the first constant whose code matches; the counter allows at most ten checks,
         * which covers all ten constants. On a miss, the shared Others constant is rewritten with
         * the raw code. For example, get(50000) returns Others with getResponseCode() 50000 until
         * the next miss.
         */
        public static ResponseCode get(int responseCode) {
            int i = 0;
            for (ResponseCode target : ResponseCode.values()) {
                if (i++ > 9) {
                    break;
                }
                if (target.getResponseCode() == responseCode) {
                    return target;
                }
            }
            Others.setResponseCode(responseCode);
            return Others;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }
    }
}
