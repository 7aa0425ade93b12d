/*
 * On tap, runs an optional pre-action, prepares the shared crop session for a cropped camera
 * capture, and launches it behind camera and storage permissions with request code 128, then
 * closes the dialog. The session is changed in place for whoever reads the capture result. A null
 * capture intent posts a try-later toast bound to this activity instead.
 */
package dialog.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chance.CommonUtils;
import app.common.helper.AppUtils;
import com.app.dialog.LMDialogFragmentProxy;

import com.app.user.dialog.DialogSdkUtil;
import com.app.util.PermissionUtil;
import com.torrovex.push.common.utils.PushReportUtil;

import app.crop.PhotoCropSession;

import java.util.Objects;

public final class ImagePickClick implements View.OnClickListener {

    public final LMDialogFragmentProxy dialog;
    public final ActionCallback callback;
    public final PhotoCropSession params;
    public final DialogSdkUtil.DialogSdkHolder info;
    public final Activity activity;

    public ImagePickClick(LMDialogFragmentProxy dialog, ActionCallback callback, PhotoCropSession params, DialogSdkUtil.DialogSdkHolder info, Activity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.params = params;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The callback is optional and runs before the session is reset.
        if (callback != null) {
            callback.execute();
        }
        params.reset();
        params.crop = true;
        params.compress = AppUtils.getConfigBoolean("login_ab", "cover_compress", false);
        // A null holder throws here, after the session was already reset and flagged, and the
        // dialog stays open.
        Objects.requireNonNull(info);
        Intent intent = PushReportUtil.buildCaptureIntent(params);
        if (intent != null) {
            // Unlike the gallery path, an exception from starting is not caught here and skips the
            // dismiss below.
            PermissionUtil.startWithPermissions(activity, intent, PermissionUtil.CAMERA_STORAGE_PERMISSIONS, null, 128);
        } else {
            CommonUtils.getActivityHandler(activity).post(new ShowTryLaterRunnable(activity));
        }
        dialog.dismiss();
    }
}
