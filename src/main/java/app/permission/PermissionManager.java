/*
 * Requests several runtime permissions through an AndroidX activity-result launcher registered on
 * a fragment. One pending request's callback receives a single combined result. AndroidX requires
 * registerForActivityResult to run before the fragment is created, so this constructor belongs in
 * the fragment's setup. When results arrive they are logged and reduced to one boolean. The
 * pending request is cleared before its callback runs.
 */
package app.permission;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import java.util.Map;

import app.common.helper.AppUtils;

public class PermissionManager {

    /**
     * This holds one slot only. A result with no pending request is logged and then ignored.
     */
    public PermissionRequest pendingRequest;
    public int requestCount = 0;

    public PermissionManager(@NonNull Fragment context) {
        permissionLauncher = context.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                AppUtils.logRoomCall("PermissionManager", "mAudioPermissionLauncher result = " + result,  true);
                if (pendingRequest == null) {
                    return;
                }
                // granted only when at least one result came back and every permission was granted
                boolean granted = false;
                if (result != null) {
                    for (Boolean i : result.values()) {
                        // An example: {CAMERA=true, RECORD_AUDIO=false} stops at the false and
                        // yields false. An empty or null map never enters the loop and also yields
                        // false.
                        if (!i) {
                            granted = false;
                            break;
                        }
                        granted = true;
                    }
                }

                Consumer<Boolean> callback = pendingRequest.callback;
                // Clearing before the callback lets the callback store a new pending request
                // without it being wiped.
                pendingRequest = null;
                if (callback != null) {
                    callback.accept(granted);
                }
            }
        });
    }

    public ActivityResultLauncher<String[]> permissionLauncher;


}
