/*
 * Holds a chat bubble's background URL and font color, compares bubbles by both values, and
 * converts them to and from JSON text with the keys bubble_bg and font_color. Being Serializable
 * lets AccountExtInfo write it into a Parcel.
 */
package com.app.user.account;

import android.text.TextUtils;

import app.common.helper.AppUtils;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BubbleInfo implements Serializable {
    private String bubbleUrl;
    private String fontColor;

    private static final String TAG = "BubbleInfo";
    public BubbleInfo() {
    }

    public String getBubbleUrl() {
        return bubbleUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setBubbleUrl(String bubbleUrl) {
        this.bubbleUrl = bubbleUrl;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
         if (object == null || getClass() != object.getClass())
             return false;

        BubbleInfo that = (BubbleInfo) object;
        return Objects.equals(bubbleUrl, that.bubbleUrl) &&
                Objects.equals(fontColor, that.fontColor);
    }

    /**
     * Compares while tolerating nulls: two nulls are equal, exactly one null is not, and otherwise
     * the instance equals compares both fields.
     */
    public static boolean equals(BubbleInfo left, BubbleInfo right) {
        if (left == null && right == null) {
            return true;
        }

        if (left == null || right == null) {
            return false;
        }

        return left.equals(right);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bubbleUrl, fontColor);
    }

    /**
     * Returns null for a null bubble or a failed put. A null field is dropped from the text,
     * because JSONObject.put removes a key given null.
     */
    public static String getJSONStr(BubbleInfo bubbleInfo) {
        JSONObject object = null;
        if (bubbleInfo != null) {
            object = new JSONObject();
            try {
                object.put("bubble_bg", bubbleInfo.bubbleUrl);
                object.put("font_color", bubbleInfo.fontColor);
                return object.toString();
            } catch (JSONException e) {
                AppUtils.logColorError(TAG, e, true);
            }
        }
        return null;
    }
    /**
     * Returns null for empty or malformed text, and when bubble_bg is missing or empty, so no
     * bubble is built without a background. A missing font_color becomes "". Example:
     * {"bubble_bg":"u"} gives URL u and font color "".
     */
    public static BubbleInfo parse(String bubbleStr) {
        JSONObject object;
        if (!TextUtils.isEmpty(bubbleStr)) {
            try {
                object = new JSONObject(bubbleStr);
                String bubbleBg = object.optString("bubble_bg");
                String fontColor = object.optString("font_color");
                if (!TextUtils.isEmpty(bubbleBg)) {
                    BubbleInfo bubbleInfo = new BubbleInfo();
                    bubbleInfo.bubbleUrl = bubbleBg;
                    bubbleInfo.fontColor = fontColor;
                    return bubbleInfo;
                }
            } catch (JSONException e) {
                AppUtils.logColorError(TAG, e, true);
            }
        }
        return null;
    }
}
