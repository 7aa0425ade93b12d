package app.chance;

import com.app.util.PermissionUtil;

public class NetworkUtil {
    /** Taking or picking a photo for a letter: camera and storage. */
    public static String[] permissions = PermissionUtil.CAMERA_STORAGE_PERMISSIONS;

    /** Going on a mic seat: the microphone. */
    public static String[] requiredPermissions = PermissionUtil.MICROPHONE_PERMISSIONS;

    public static boolean hasPermissions(String[] permissions) {
        return !PermissionUtil.isAnyPermissionDenied(permissions);
    }
}
