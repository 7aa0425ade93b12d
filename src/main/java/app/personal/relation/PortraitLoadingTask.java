/*
 * Shows the portrait dialog's loading indicator, creating a LoadingView on first use when the
 * fragment's context is an Activity. The view stays on the fragment until PortraitUploadResultTask
 * hides it and clears the field.
 */
package app.personal.relation;

import android.app.Activity;
import android.content.Context;

import com.app.audio.person.relation.PortraitHeadDialogFra;
import app.user.login.widget.LoadingView;
import com.nujoom.live.R;

public class PortraitLoadingTask implements Runnable {

    public final PortraitHeadHolder holder;

    public PortraitLoadingTask(final PortraitHeadHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        final PortraitHeadDialogFra fragment = holder.fragment;
        // Without an Activity context no view is created and the task does nothing.
        if (fragment.avatarHelper == null) {
            if (fragment.context != null) {
                final Context context = fragment.context;
                if (context instanceof Activity) {
                    fragment.avatarHelper = new LoadingView(
                        (Activity) context);
                }
            }
        }
        // Skipped when the view is already visible, so repeated runs do not show it twice.
        if (fragment.avatarHelper != null && !fragment.avatarHelper.visible) {
            fragment.avatarHelper.showStatusRes(1,
                R.string.photostrim_tag_str_loading);
        }
    }
}
