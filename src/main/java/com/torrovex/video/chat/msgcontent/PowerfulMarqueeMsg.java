/*
 * Holds display data for one message: badge, icon, background, flash and webp URLs, a nickname and
 * text, border, start and end colors, an action URL, vid and uid, a free-form extra string and an
 * integer type. The String constructor is the only parser. It reads each field from a JSON key
 * spelled exactly like the field, m prefix included, then passes the same object to the base class
 * for its common data. Setters allow building or adjusting an instance, and no conversion back to
 * JSON is defined in this class.
 */
package com.torrovex.video.chat.msgcontent;

import com.live.immsgmodel.AbsBaseMsgContent;

import im.annotations.ModuleInfo;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleInfo("liveme:marqueemsgcontent")
public class PowerfulMarqueeMsg extends AbsBaseMsgContent{
    private String mBadgeUrl;
    private String mIconUrl;
    private String mNickName;
    private String mContent;
    private String mBgUrl;
    private String mVid;
    private String mUid;
    private String mBorderColor;
    private String mColorStart;
    private String mColorEnd;
    private String mActionUrl;
    private String mFlashUrl;
    private String mWebpUrl;
    private String mExtra;
    private int mType;

    /**
     * Leaves every string null and mType 0; values then come only from the setters.
     */
    public PowerfulMarqueeMsg() {
    }

    /**
     * Every field is read with optString or optInt, which do not throw, so only a malformed
     * jsonStr reaches the catch. In that case readCommonDataFromJson is skipped as well, and all
     * fields stay null or 0. A missing key yields an empty string, or 0 for mType.
     */
    public PowerfulMarqueeMsg(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            mBadgeUrl = jsonObject.optString("mBadgeUrl");
            mIconUrl = jsonObject.optString("mIconUrl");
            mNickName = jsonObject.optString("mNickName");
            mContent = jsonObject.optString("mContent");
            mBgUrl = jsonObject.optString("mBgUrl");
            mVid = jsonObject.optString("mVid");
            mUid = jsonObject.optString("mUid");
            mBorderColor = jsonObject.optString("mBorderColor");
            mColorStart = jsonObject.optString("mColorStart");
            mColorEnd = jsonObject.optString("mColorEnd");
            mActionUrl = jsonObject.optString("mActionUrl");
            mFlashUrl= jsonObject.optString("mFlashUrl");
            mWebpUrl= jsonObject.optString("mWebpUrl");
            mExtra = jsonObject.optString("mExtra");
            mType = jsonObject.optInt("mType");
            // Base-class common data is read from the same JSON object, after this class's own
            // fields have been taken from it.
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public String getmActionUrl() {
        return mActionUrl;
    }

    public String getmBadgeUrl() {
        return mBadgeUrl;
    }

    public String getmBgUrl() {
        return mBgUrl;
    }

    public String getmBorderColor() {
        return mBorderColor;
    }

    public String getmColorEnd() {
        return mColorEnd;
    }

    public String getmColorStart() {
        return mColorStart;
    }

    public String getmContent() {
        return mContent;
    }

    public String getmExtra() {
        return mExtra;
    }

    public String getmFlashUrl() {
        return mFlashUrl;
    }

    public String getmIconUrl() {
        return mIconUrl;
    }

    public String getmNickName() {
        return mNickName;
    }

    public int getmType() {
        return mType;
    }

    public String getmUid() {
        return mUid;
    }

    public String getmVid() {
        return mVid;
    }

    public String getmWebpUrl() {
        return mWebpUrl;
    }

    public void setmActionUrl(String mActionUrl) {
        this.mActionUrl = mActionUrl;
    }

    public void setmBadgeUrl(String mBadgeUrl) {
        this.mBadgeUrl = mBadgeUrl;
    }

    public void setmBgUrl(String mBgUrl) {
        this.mBgUrl = mBgUrl;
    }

    public void setmBorderColor(String mBorderColor) {
        this.mBorderColor = mBorderColor;
    }

    public void setmColorEnd(String mColorEnd) {
        this.mColorEnd = mColorEnd;
    }

    public void setmColorStart(String mColorStart) {
        this.mColorStart = mColorStart;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    public void setmFlashUrl(String mFlashUrl) {
        this.mFlashUrl = mFlashUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    /**
     * mType is the only non-string field and reads as 0 when the JSON lacks it.
     */
    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setmUid(String mUid) {
        this.mUid = mUid;
    }

    public void setmVid(String mVid) {
        this.mVid = mVid;
    }

    public void setmWebpUrl(String mWebpUrl) {
        this.mWebpUrl = mWebpUrl;
    }

    /**
     * Lists all fifteen of this class's own fields but none of the common data read by
     * readCommonDataFromJson.
     */
    @Override
    public String toString() {
        return "PowerfulMarqueeMsg{" +
                "mBadgeUrl='" + mBadgeUrl + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mBgUrl='" + mBgUrl + '\'' +
                ", mVid='" + mVid + '\'' +
                ", mUid='" + mUid + '\'' +
                ", mBorderColor='" + mBorderColor + '\'' +
                ", mColorStart='" + mColorStart + '\'' +
                ", mColorEnd='" + mColorEnd + '\'' +
                ", mActionUrl='" + mActionUrl + '\'' +
                ", mFlashUrl='" + mFlashUrl + '\'' +
                ", mWebpUrl='" + mWebpUrl + '\'' +
                ", mExtra='" + mExtra + '\'' +
                ", mType=" + mType +
                '}';
    }
}
