/*
 * Handles the upload-image button in the portrait dialog. For noble accounts it creates the
 * fragment's photo picker and crop session on first use, then shows the change-head dialog with a
 * no-op result callback, and lastUpdateTime throttles repeated taps. Other accounts are sent to
 * the subscription page instead, and nothing happens when the fragment has no context.
 */
package app.personal.relation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import app.common.helper.AppUtils;
import app.webview.links.WebPageLinks;
import app.startup2.PhotoPickerDialog;
import app.net.request.UserAccountManager;
import app.feedback.ping.NetDiagUtils;
import app.crop.PhotoCropSession;

import java.util.Objects;

/**
 * {@link View.OnClickListener} for upload image
 */
public final class PortraitClickListener implements View.OnClickListener {
    public final PortraitHeadDialogFra fragment;

    public PortraitClickListener(final PortraitHeadDialogFra fragment) {
        this.fragment = fragment;
    }

    /**
     * VIP (noble) accounts get the change-head dialog. Other accounts are sent to the noble
     * subscription page with source 7.
     */
    @Override
    public final void onClick(final View view) {
        final PortraitHeadDialogFra fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (UserAccountManager.instance.getCurrentAccount().isNoble()) {
            // The stamp is taken before the dialog is built, so a second tap that
            // NetDiagUtils.isRecentRequest still treats as recent is ignored.
            if (fragment.context != null && !NetDiagUtils.isRecentRequest(fragment.lastUpdateTime)) {
                fragment.lastUpdateTime = System.currentTimeMillis();
                // Picker and cropper live on the fragment and are created once, so later taps
                // reuse them. The picker reports through PortraitHeadHolder.
                if (fragment.uploadPresenter == null) {
                    fragment.uploadPresenter = new PhotoPickerDialog(fragment.context, new PortraitHeadHolder(fragment));
                }
                if (fragment.cropper == null) {
                    fragment.cropper = new PhotoCropSession(fragment.context);
                }
                // The cast requires the fragment's context to be an Activity; otherwise
                // ClassCastException is thrown.
                final Activity activity = (Activity) fragment.context;
                final PhotoCropSession session = fragment.cropper;
                // The tag "PhotoDialogUtils" names the dialog inside the child fragment manager.
                AppUtils.createChangeHeadDialog(activity, session, new EmptyPhotoCallback(fragment), null)
                        .show2(fragment.getChildFragmentManager(), "PhotoDialogUtils");
            }
        } else {
            // Otherwise open the noble subscription page
            final Context context = fragment.context;
            if (context != null) {
                // An empty string is passed as the second argument, together with source 7.
                WebPageLinks.openSubscribeNoblePage(context, "", 7);
            }
        }
    }
}
