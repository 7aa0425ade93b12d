/*
 * On tap, prepares the shared crop session for a cropped gallery pick, starts the picker behind a
 * storage permission check with request code 129, then closes the dialog. The session is changed
 * in place, so code that reads it later sees the crop and compress flags set here. If no intent is
 * built, a try-later toast is posted to the activity's handler instead of starting anything.
 */
package dialog.pick;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.chance.CommonUtils;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import com.app.dialog.LMDialogFragmentProxy;

import com.app.user.dialog.DialogSdkUtil;
import com.app.util.PermissionUtil;
import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.push.common.utils.PushReportUtil;

import app.crop.PhotoCropSession;

import java.util.Objects;

public final class GalleryPickClick implements View.OnClickListener {

    public final LMDialogFragmentProxy dialog;
    public final PhotoCropSession params;
    public final DialogSdkUtil.DialogSdkHolder callback;
    public final Activity activity;

    public GalleryPickClick(LMDialogFragmentProxy dialog, PhotoCropSession params, DialogSdkUtil.DialogSdkHolder callback, Activity activity) {
        this.dialog = dialog;
        this.params = params;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Reset must come first, or it would wipe the crop and compress flags set just below.
        params.reset();
        Objects.requireNonNull(callback);
        params.crop = true;
        // Compression follows a remote config switch and is off when the switch is absent.
        params.compress = AppUtils.getConfigBoolean("login_ab", "cover_compress", false);

        Intent intent = null;
        if (params.crop) {
            LogHelper.d("IMG_PICK", "buildGalleryIntent");
            intent = PushReportUtil.buildPickIntent(Intent.ACTION_PICK, params, null);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra("output", params.output);
        }
        if (intent != null) {
            try {
                // Any exception while starting is only logged, and the dialog is still dismissed
                // afterward.
                PermissionUtil.startWithPermissions(activity, intent, PermissionUtil.STORAGE_PERMISSIONS, null, 129);
            } catch (Exception exception) {
                LogHelper.d("IMG_PICK", CommonHelper.builderOfString("getChangeHeadImageDialog e = ").append(exception.toString()).toString());
            }
        } else {
            // The shared stateless toast runnable is used here because it needs no activity
            // context.
            CommonUtils.getActivityHandler(activity).post(ShowTryLaterToast.instance);
        }
        // Runs after success, a caught failure or a posted toast alike; only the earlier null
        // check can skip it.
        dialog.dismiss();
    }
}
