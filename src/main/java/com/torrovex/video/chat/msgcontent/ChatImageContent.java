/*
 * Holds an image chat message: the image's thumbnail and original urls, its size, and a snapshot
 * of the sender's profile, plus local upload state used while the image is being sent. Incoming
 * content is parsed from a JSON string or UTF-8 bytes by parseContent. Outgoing content is built
 * by generateContent, which takes the sender fields from the currently signed-in account rather
 * than from this object. mUploadImageListener and setUploadingPic drive the upload flags and
 * progress, which callers read back through the is- accessors and getProgress. Show and send
 * probabilities are fixed at 1.
 */
package com.torrovex.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.app.user.account.AccountInfo;
import com.live.immsgmodel.SafeImageMsgContent;
import com.live.imutil.IMManager;

import app.net.request.UserAccountManager;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "chat:roomimagecontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@SuppressLint("ParcelCreator")
public class ChatImageContent extends SafeImageMsgContent {

    /**
     * 图片的本地路径
     */
    private Uri localPath;

    private String thumbnailUrl;
    private String originalUrl;
    private int width;
    private int height;

    /**
     * 发送者的基本信息
     */
    private String uid;
    private int sex;
    private String nickName;
    private String face;
    private int level;
    private String levelPic;
    private int nobleLevel;
    private String nobleBadgeUrl;
    private String age;

    /**
     * 图片正上传
     */
    private boolean isUploadingPic = false;
    /**
     * 图片上传失败
     */
    private boolean isUploadPicFailure = false;
    /**
     * 图片上传已结束
     */
    private boolean isUploadFinish = true;

    /**
     * Upload progress as set by the callback; onSuccess forces it to 100 and setUploadingPic
     * resets it to 0.
     */
    private int progress;

    public int index;
    public int indexMsg;

    /**
     * Upload callback: onProgress marks the upload as running and stores the percentage, onError
     * clears the running flag and sets failure, and onSuccess clears both. None of the three
     * changes isUploadFinish, which only setUploadingPic and setUploadFinish change.
     */
    public IMManager.IMCallback mUploadImageListener = new IMManager.IMCallback() {
        @Override
        public void onProgress(int progress) {
            isUploadingPic = true;
            isUploadPicFailure = false;
            setProgress(progress);
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            isUploadingPic = false;
            isUploadPicFailure = true;
        }

        @Override
        public void onSuccess(Message message) {
            isUploadingPic = false;
            isUploadPicFailure = false;
            setProgress(100);
        }
    };


    public ChatImageContent() {

    }

    public ChatImageContent(String content) {
        parseContent(content);
    }

    public ChatImageContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // If decoding fails, jsonStr stays null and parseContent's empty check leaves every field
        // at its default.
        parseContent(jsonStr);
    }

    private void parseContent(String jsonStr) {
        // Null or empty input is ignored. The sender name is read from the key "uname" into
        // nickName, and missing keys become "" or 0 via optString and optInt.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                setThumbnailUrl(json.optString("thumbnailUrl"));
                setOriginalUrl(json.optString("originalUrl"));
                setWidth(json.optInt("width"));
                setHeight(json.optInt("height"));

                setUid(json.optString("uid"));
                setAge(json.optString("age"));
                setNickName(json.optString("uname"));
                setSex(json.optInt("sex"));
                setFace(json.optString("face"));
                setLevel(json.optInt("level"));
                setLevelPic(json.optString("levelPic"));
                setNobleLevel(json.optInt("nobleLevel"));
                setNobleBadgeUrl(json.optString("nobleBadgeUrl"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" when no account is signed in. Otherwise the image fields come from this object,
     * but every sender field comes from the current account, for example "levelPic" from
     * currentPlate and "nobleBadgeUrl" from getNobleMedal(), under the same keys parseContent
     * reads.
     */
    public String generateContent() {
        AccountInfo info = UserAccountManager.instance.getCurrentAccount();
        JSONObject json = new JSONObject();

        if (info == null) {
            return "";
        }

        try {
            // Dimensions go out as ints under "width" and "height"; parseContent reads them with
            // optInt, so a missing size comes back as 0.
            json.put("thumbnailUrl", thumbnailUrl);
            json.put("originalUrl", originalUrl);
            json.put("width", width);
            json.put("height", height);

            json.put("uid", info.uid);
            json.put("age", info.age);
            json.put("uname", info.nickname);
            json.put("sex", info.getSexValue());
            json.put("face", info.face);
            json.put("level", info.level);
            json.put("levelPic", info.currentPlate);
            json.put("nobleBadgeUrl", info.getNobleMedal());
            json.put("nobleLevel", info.getNobleLevel());
        } catch (JSONException e) {
            e.getMessage();
        }

        return json.toString();
    }

    /**
     * Copies the signed-in account's profile into the sender fields with the same mapping
     * generateContent uses; with no account, the fields keep their previous values.
     */
    public void generateUserInfo(){
        AccountInfo info = UserAccountManager.instance.getCurrentAccount();

        if(info != null){
            setUid(info.uid);
            setAge(info.age);
            setNickName(info.nickname);
            setSex(info.getSexValue());
            setFace(info.face);
            setLevel(info.level);
            setLevelPic(info.currentPlate);
            setNobleBadgeUrl(info.getNobleMedal());
            setNobleLevel(info.getNobleLevel());
        }
    }

    public String getAge() {
        return age;
    }

    public String getFace() {
        return face;
    }

    public int getHeight() {
        return height;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelPic() {
        return levelPic;
    }

    /**
     * Returns this class's own localPath, set only through setLocalPath; neither parsing path
     * fills it.
     */
    @Override
    public Uri getLocalPath() {
        return localPath;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNobleBadgeUrl() {
        return nobleBadgeUrl;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getProgress() {
        return progress;
    }

    public int getSex() {
        return sex;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUid() {
        return uid;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True only when the signed-in user id equals uid, and false when the manager instance is
     * null. TextUtils.equals treats two nulls as equal, so a null id and a null uid also give
     * true.
     */
    public boolean isMyselfSend() {
        if (UserAccountManager.instance != null) {
            String userId = UserAccountManager.instance.getUserId();
            return TextUtils.equals(userId, uid);
        }
        return false;
    }

    public boolean isUploadFinish() {
        return isUploadFinish;
    }

    public boolean isUploadPicFailure() {
        return isUploadPicFailure;
    }

    public boolean isUploadingPic() {
        return isUploadingPic;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelPic(String levelPic) {
        this.levelPic = levelPic;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNobleBadgeUrl(String nobleBadgeUrl) {
        this.nobleBadgeUrl = nobleBadgeUrl;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Overrides the base class setter and keeps the value in this class's field, which
     * generateContent sends as "originalUrl".
     */
    @Override
    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadFinish(boolean isUploadFinish) {
        this.isUploadFinish = isUploadFinish;
    }

    public void setUploadPicFailure(boolean isUploadPicFailure) {
        this.isUploadPicFailure = isUploadPicFailure;
    }

    /**
     * Whatever the argument, progress drops to 0 and isUploadFinish becomes false; only
     * setUploadFinish(true) marks the upload as finished again.
     */
    public void setUploadingPic(boolean isUploadingPic) {
        setProgress(0);
        this.isUploadingPic = isUploadingPic;
        this.isUploadFinish = false;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public double probabilityOfSend(int sendImpact) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int showImpact) {
        return 1;
    }
}
