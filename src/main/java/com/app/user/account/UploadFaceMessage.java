/*
 * Uploads an image as a multipart request and, when the server answers with status 200, saves the
 * returned face URLs into a copy of the current account. The constructor assembles the whole
 * multipart body in memory from three text fields and one JPEG part. It passes the body to
 * setReqBinaryData, then signs and builds the request. The upload type goes separately, as a POST
 * text parameter. onRawResultContent returns 1 for success and 2 for failure.
 */
package com.app.user.account;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.app.search.db.RecordManager;
import com.ralviria.recordlib.service.util.LogHelper;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFaceMessage extends SessionManager.SessionHttpMsg {
    /**
     * Each type carries the number sent as uptype; for example, POSTER sends "2".
     */
    public enum Type {
        FACE(1), POSTER(2);
        private int mType;
        public int getValue() {
            return mType;
        }
        private Type(int type) {
            mType = type;
        }
    }

    public AccountInfo accountInfo;
    public Type type;
    public String boundary;

    /**
     * profile must not be null, since its uid is read. faceData becomes the JPEG part named poster
     * with file name face.jpg.
     */
    public UploadFaceMessage(boolean supportSession, AccountInfo profile, Bitmap originBitmap, Bitmap faceBitmap, byte[] faceData, Type type, ResultCallback callback) {
        super(supportSession);

        this.accountInfo = profile;
        this.type = type;

        this.setCallback(callback);
        boundary = RecordManager.generateBoundary();
        // Every part and the closing line must use the same boundary, so it is generated once and
        // kept in a field.
        this.enableMultipartMode(boundary);

        byte[] binaryData = RecordManager.buildFormField(boundary, "userid", URLEncoder.encode(accountInfo.uid)).getBytes();
        byte[] token = RecordManager.buildFormField(boundary, "token", URLEncoder.encode(SessionManager.instance.getToken())).getBytes();
        byte[] tuid = RecordManager.buildFormField(boundary, "tuid", URLEncoder.encode(UserAccountManager.instance.getUserId())).getBytes();
        byte[] file = RecordManager.buildMultipartBody(boundary, "poster", faceData, "image/jpeg", "face.jpg");
        String ending = "\n\n--" + boundary + "\n";
        int fullLength = binaryData.length + token.length + tuid.length + file.length;
        // Sized to the summed part lengths plus the closing line, so array() returns the whole
        // body with no unused tail. Example: parts of 120, 80, 90 and 5000 bytes plus a 40-byte
        // ending give a 5330-byte array.
        ByteBuffer tempBuffer = ByteBuffer.allocate(fullLength + ending.length());
        tempBuffer.put(binaryData);
        tempBuffer.put(token);
        tempBuffer.put(tuid);
        tempBuffer.put(file);
        tempBuffer.put(ending.getBytes());

        byte[] array = tempBuffer.array();
        this.setReqBinaryData(array);
        LogHelper.d("AttribEditHelper", "UploadFaceMessage: binaryData.length = " + array.length);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/BraraVel/upposter");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        if (type != null)
            params.put("uptype", "" + type.getValue());

        return params;
    }

    @Override
    public int onRawResultContent(String content) {
        LogHelper.d("AttribEditHelper", "UploadFaceMessage onRawResultContent = " + content);
        boolean msgSuccess = false;
        if (!TextUtils.isEmpty(content)) {
            try {
                // status is compared as the string "200". optString turns a numeric 200 into "200"
                // as well, so either form passes.
                msgSuccess = new JSONObject(content).optString("status").equals("200");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!msgSuccess) {
            return 2;
        }

        // The content is parsed a second time. A missing data object throws JSONException and
        // returns 2 without touching the account.
        try {
            JSONObject jsonObject = new JSONObject(content);
            JSONObject data = jsonObject.getJSONObject("data");

            String newFace = data.optString("face");
            String bigFace = data.optString("big_face");

            // A clone of the current account is saved with only face and bigFace replaced.
            // optString leaves them as "" when the keys are absent.
            AccountInfo tempAccountInfo = UserAccountManager.instance.getCurrentAccount().clone();
            tempAccountInfo.face = newFace;
            tempAccountInfo.bigFace = bigFace;
            UserAccountManager.instance.saveAccount(tempAccountInfo);

            return 1;
        } catch (JSONException e) {
            return 2;
        }
    }
}
