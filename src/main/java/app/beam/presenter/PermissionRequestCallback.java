/*
 * Handles the result of the permission request made in BaseAudioBeamControl.requestPermission. It
 * first passes the result on to the caller's callback. When access was refused, it checks each
 * microphone permission to see whether the system would still show a rationale. For the first
 * permission where it would not, it shows a one-button dialog with a title, a description and a
 * go-to-settings button through the control's fragment manager, then stops.
 */
package app.beam.presenter;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.audio.common.dialog.OneButtonWithTitleContentDialog2;
import com.app.livesdk.R;
import com.app.util.PermissionUtil;
import app.common.helper.AppUtils;

import java.util.Objects;

public final class PermissionRequestCallback implements Consumer<Boolean> {
    public final BaseAudioBeamControl beamControl;
    public final Consumer<Boolean> callback;

    public PermissionRequestCallback(BaseAudioBeamControl beamControl, Consumer<Boolean> callback) {
        this.beamControl = beamControl;
        this.callback = callback;
    }

    /**
     * allowed must be non-null: it is unboxed by the denial check below, after the callback has
     * already received it.
     */
    @Override
    public final void accept(Boolean allowed) {
        BaseAudioBeamControl control = beamControl;
        Consumer<Boolean> nextCallback = this.callback;
        // A null control throws here, before the callback runs.
        Objects.requireNonNull(control);
        // The caller learns the result before any dialog is shown; a null callback is skipped.
        if(nextCallback != null){
            nextCallback.accept(allowed);
        }
        // If denied and a permission can no longer be asked for, offer to open the settings.
        if (!allowed) {
            FragmentActivity activity =control.activity;
            for (var permission : PermissionUtil.MICROPHONE_PERMISSIONS) {
                boolean showRationale;
                // activity is declared as a FragmentActivity, so a non-null one always takes this
                // branch; a null one fails every instanceof and reaches the
                // IllegalArgumentException below.
                if (activity instanceof Activity) {
                    showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                } else if ((Object)activity instanceof Fragment) {
                    showRationale = ((Fragment)(Object)activity).shouldShowRequestPermissionRationale(permission);
                } else if ((Object)activity instanceof android.app.Fragment) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        throw new IllegalArgumentException("Target SDK needs to be greater than 23 if caller is android.app.Fragment");
                    } else {
                        showRationale = (((android.app.Fragment)(Object)activity).shouldShowRequestPermissionRationale(permission));
                    }
                } else {
                    throw new IllegalArgumentException("Object was neither an Activity nor a Fragment.");
                }
                // A false rationale after a refusal means the system will not show the prompt
                // again, so only the settings screen can grant the permission.
                if(!showRationale) {
                    var goSetting = AppUtils.getString2(R.string.permission_denied_go_setting);
                    var msg = AppUtils.getString2(R.string.permission_denied_desc_new_for_mic, PermissionUtil.getPermissionDesc(PermissionUtil.MICROPHONE_PERMISSIONS));
                    var title =AppUtils.getString2(R.string.permission_denied_title_for_mic);
                    var listener = new DenyDialogListener(control);
                    var param = new OneButtonWithTitleContentDialog2.Param();
                    param.title=title;
                    param.content=msg;
                    param.firstButtonContent=goSetting;
                    var dialog = OneButtonWithTitleContentDialog2.newInstance(param, listener );
                    dialog.show2(control.fragmentManager, "");
                    // Returning here limits each result to at most one dialog, even when several
                    // microphone permissions are refused.
                    return;
                }
            }
        }
    }
}
