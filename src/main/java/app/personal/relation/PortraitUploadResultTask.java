/*
 * Finishes a portrait upload on the main thread and always hides and drops the loading view first.
 * On result code 1 it refreshes the dialog's account copy, tracks the change, pushes the new face
 * URL into the edit-profile activity, clears the portrait selection and shows a success toast. Any
 * other code shows only a failure toast.
 */
package app.personal.relation;

import android.widget.Toast;

import com.app.audio.person.EditPersonalActivity;
import com.app.audio.person.relation.PortraitHeadDialogFra;
import app.common.helper.AppUtils;
import app.toast.ToastUtils;
import app.net.request.UserAccountManager;
import com.nujoom.live.R;

public class PortraitUploadResultTask implements Runnable {

    public final PortraitHeadHolder holder;

    public final int resultCode;

    public PortraitUploadResultTask(final PortraitHeadHolder holder, final int resultCode) {
        this.holder = holder;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        final PortraitHeadDialogFra fragment = holder.fragment;

        // NOTE: close loading helper
        if (fragment.avatarHelper != null) {
            fragment.avatarHelper.hide();
            // Nulling the field lets PortraitLoadingTask build a fresh view for the next upload.
            fragment.avatarHelper = null;
        }

        // NOTE: dispatch result
        if (resultCode == 1) {
            // NOTE: server return successfully
            fragment.accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
            // Tracking uses the uid of the account copy cloned just above.
            AppUtils.trackCardAction(fragment.accountInfo.uid, 0, 101);

            if (fragment.callback != null) {
                String avatarUrl = UserAccountManager.instance.getCurrentAccount().face;
                final PortraitHeadListener callback = fragment.callback;
                // As in AvatarPickListener, the callback must be an
                // EditPersonalActivity.AvatarCallback or the cast throws.
                final EditPersonalActivity.AvatarCallback avatarCallback = (EditPersonalActivity.AvatarCallback) callback;
                final EditPersonalActivity avatarActivity = avatarCallback.activity;
                // bio is set to the empty string here, where AvatarPickListener stores the picked
                // portrait's slug.
                avatarActivity.bio = "";
                avatarActivity.avatarUrl = avatarUrl;
                avatarActivity.avatarImage.loadImage(avatarUrl, R.drawable.default_icon, null);
            }
            // selectPortrait gets an empty string here, where a picked portrait passes its image
            // URL.
            fragment.selectPortrait("");
            ToastUtils.showResToast(fragment.context, R.string.change_image_success, Toast.LENGTH_SHORT);
        } else {
            // NOTE: server return failed
            ToastUtils.showResToast(fragment.context, R.string.change_image_failed, Toast.LENGTH_SHORT);
        }
    }
}
