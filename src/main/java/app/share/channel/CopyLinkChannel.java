/*
 * Copies a link-type share's URL to the clipboard through RecordManager, shows a short
 * confirmation toast and reports success; other share types are ignored and no callback fires. It
 * counts as not external, and its activity-result hook goes to the empty one in ShareHelper.
 */
package app.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.app.audio.share.ShareData;
import com.app.audio.share.ShareType;
import com.app.livesdk.R;
import com.app.search.db.RecordManager;

import app.context.AppContext;
import app.toast.ToastUtils;

/**
 * 复制link
 */
public class CopyLinkChannel implements SharePlatform {

    @Override
    public void share(Activity activity, @NonNull ShareData data, ShareCallback callback) {
        if (data.getShareType() == ShareType.Link) {
            RecordManager.copyToClipboard(data.getShareUrl(), AppContext.application);
            ToastUtils.showResToast(AppContext.application, R.string.share_copy_link_success, Toast.LENGTH_SHORT);
            // onShared fires as soon as the copy call returns; this channel has no cancel or error
            // path.
            if (callback != null)
                callback.onShared(data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean isExternalApp() {
        return false;
    }
}
