/*
 * Holds the callback that PermissionManager calls with the combined grant result.
 */
package app.permission;

import androidx.core.util.Consumer;

public class PermissionRequest {

    public Consumer<Boolean> callback;

    public PermissionRequest(int requestCode, String[] permission, Consumer<Boolean> callback) {
        this.callback = callback;
    }
}
