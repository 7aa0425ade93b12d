/*
 * Holds logic the share channels have in common: building the text to send and a default
 * activity-result hook that does nothing.
 */
package app.share.channel;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;

import app.common.helper.CommonHelper;

/**
 * 分享帮助类（各sdk通用功能）
 */
public final class ShareHelper {

    /**
     * 生成分享内容
     *
     * @param withLink 是否需要文本内容
     */
    public static String getShareText(@NonNull ShareData data, boolean withLink) {
        String content = data.getShareLinkContent();
        String url = data.getShareUrl();
        // The URL alone comes back when there is no link content or no text was asked for; for
        // example, withLink false always yields getShareUrl().
        if (TextUtils.isEmpty(content) || !withLink) {
            return url;
        }
        return CommonHelper.concat3b(content, " ", url);
    }

    /**
     * 默认的外部应用回调处理（空实现）
     */
    public static void onActivityResult(SharePlatform channel, int requestCode, int resultCode, Intent data) {
    }
}
