/*
 * Parses a JSON string into five public fields at construction, and toString builds a text listing
 * of all five.
 */
package com.torrovex.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.live.immsgmodel.AbsBaseMsgContent;

import app.common.helper.CommonHelper;
import im.annotations.ModuleInfo;

import org.json.JSONObject;

@ModuleInfo("liveme:announcectlmsgcontent")
@SuppressLint("ParcelCreator")
public class AnnouncectlMsgContent extends AbsBaseMsgContent {
    public String actId;
    public long leftTime;
    public String frameImg;
    public String strikeImg;
    public String strikeContent;

    public AnnouncectlMsgContent(String data) {
        parse(data);
    }

    /**
     * Public, so a later call overwrites every field: keys absent from the new data become "", and
     * leftTime becomes -1.
     */
    public void parse(String data) {
        try {
            // If the text is not JSON, the exception is swallowed before any field is set, so the
            // strings stay null and leftTime stays 0, not -1.
            JSONObject o = new JSONObject(data);
            actId = o.optString("act_id");
            leftTime = o.optLong("leftTime", -1);
            frameImg = o.optString("frameImg");
            strikeImg = o.optString("strikeImg");
            strikeContent = o.optString("strikeContent");
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = CommonHelper.builderOfString("AnnouncectlMsgContent{actId='");
        CommonHelper.appendStrCharStr(sb, actId, '\'', ", leftTime=");
        sb.append(leftTime);
        sb.append(", frameImg='");
        CommonHelper.appendStrCharStr(sb, frameImg, '\'', ", strikeImg='");
        CommonHelper.appendStrCharStr(sb, strikeImg, '\'', ", strikeContent='");
        return CommonHelper.appendTwoChars(sb, strikeContent, '\'', '}');
    }
}
