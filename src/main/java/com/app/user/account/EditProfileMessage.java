/*
 * Builds a signed POST request that sends a user's edited profile fields, and reports success when
 * the reply's status is 200. The constructor sets every field before calling addSignature and
 * build. The POST map is assembled from the stored AccountInfo plus the source and optional fid.
 */
package com.app.user.account;

import android.text.TextUtils;

import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileMessage extends SessionManager.SessionHttpMsg {

    public AccountInfo accountInfo;

    /**
     * Holds the tags joined with commas; for example, the tags a, b and c become "a,b,c". It stays
     * "" when the tags are null or empty.
     */
    public String joinedTags = "";

    public String fid;

    public String editSource;

    /**
     * Each constant carries a numeric error code, read through getErrCode.
     */
    public enum ErrorType {
        ERR_BIRTHDAY_CHANGE_MAX_COUNT(4008),
        ERR_SENSITIVE(6001),
        ERR_nickname_replace(604);

        private int errCode;

        ErrorType(int code){
            errCode = code;
        }

        public int getErrCode() {
            return errCode;
        }
    }



    public EditProfileMessage(AccountInfo account, String identity, String source, ResultCallback callback) {
        super(true);
        this.setCallback(callback);
        this.fid = identity;
        this.editSource = source;
        accountInfo = account;

        // account must not be null, since its tags are read here.
        List<String> tmpTags = account.tags;
        if (tmpTags != null) {
            for (int i = 0; i < tmpTags.size(); ++i) {
                joinedTags += tmpTags.get(i);
                if (i != tmpTags.size() - 1) {
                    joinedTags = joinedTags + ",";
                }
            }
        }

        this.addSignature();
        this.build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/braravel/editprofile");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();

        params.put("nickname", accountInfo.nickname);
        params.put("sex", accountInfo.sex);
        params.put("birthday",accountInfo.birthday);
        params.put("usign", accountInfo.sign);
        params.put("edit_source", editSource);
        // fid is sent only when it is non-empty. The other values are always put, even when they
        // are null.
        if (!TextUtils.isEmpty(fid)) {
            params.put("fid", fid);
        }
        params.put("company", accountInfo.company);
        params.put("professional", accountInfo.professional);
        return params;
    }

    /**
     * Returns 1 for a reply whose status is 200. It returns 2 for empty content, any other status,
     * or text that is not JSON; a missing status reads as 0 and fails.
     */
    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }

        try {
            JSONObject jsonObject = new JSONObject(content);
            int status = jsonObject.optInt("status");
            if (status != 200) return 2;

            setResultObject(null);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
