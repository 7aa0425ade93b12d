package app.share.channel;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;

/**
 * 第三方分享平台接口（sdk）
 */
public interface SharePlatform {
    /**
     * 分享到第三方平台
     */
    void share(Activity activity, @NonNull ShareData data, ShareCallback callback);

    /**
     * The dispatcher hands each share on to a page's completeListener through forward.
     */
    interface ShareTarget {
        /** Hands the share on; needFansShare asks for the fans share as well. */
        void forward(ShareData shareData, boolean needFansShare);
    }

    interface ShareCallback {
        void onCancel();

        /**
         * Every channel here passes 0.
         */
        void onError(int errorCode);

        void onShared(ShareData data);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 是否分享到外部APP
     */
    boolean isExternalApp();
}
