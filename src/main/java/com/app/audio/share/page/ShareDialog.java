package com.app.audio.share.page;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.app.audio.share.ShareData;
import com.app.audio.share.SharePageData;
import com.app.audio.share.fans.ShareWithFansHostNavFragment;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.dialog.core.PopupDialog;
import app.share.channel.SharePlatform;
import app.share.fans.listener.FansCallback;

/**
 * Bottom share dialog. Its SharePageData comes under "param" (setData). The dialog hosts the share
 * page (channels and fan row) and hands it its three listeners, any of which may be null.
 */
public class ShareDialog extends LMDialogFragmentProxy {
    /** Told when a channel share succeeds, is cancelled or fails. */
    public SharePlatform.ShareCallback resultListener;
    /** Takes shares forwarded on from the page. */
    public SharePlatform.ShareTarget completeListener;
    /** Gets the fans chosen on the page. */
    public FansCallback closeListener;

    public SharePageData pageData;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder<?> builder = new PopupDialog.Builder<PopupDialog.Builder>(context);
        builder.setContentLayoutSize(R.layout.dialog_share, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.BOTTOM;
        builder.dimAmount = 0.5f;
        builder.setModal(false);
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle arguments = getData();
        if (arguments != null) {
            pageData = (SharePageData) arguments.getSerializable("param");
        }
        if (pageData == null) {
            return;
        }
        // The page reads one ShareData under "share_data"; the channel is set when one is tapped.
        ShareData.Builder builder = ShareData.newBuilder();
        builder.shareType = pageData.getShareType();
        builder.shareTitle = pageData.getShareTitle();
        builder.shareContent = pageData.getShareContent();
        builder.shareUrl = pageData.getShareUrl();
        builder.isSupperShortLink = pageData.isSupperShortLink();
        builder.shareLinkContent = pageData.getShareLinkContent();
        builder.shareSource = pageData.getShareSource();
        builder.sourcePoint = pageData.getShareScene();
        Bundle pageArguments = new Bundle();
        pageArguments.putSerializable(BaseShareUIFragment.KEY_SHARE_DATA, new ShareData(builder));

        ShareWithFansHostNavFragment page = new ShareWithFansHostNavFragment();
        page.setArguments(pageArguments);
        page.resultListener = resultListener;
        page.completeListener = completeListener;
        page.closeListener = closeListener;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container_share, page)
                .commitAllowingStateLoss();
    }
}
