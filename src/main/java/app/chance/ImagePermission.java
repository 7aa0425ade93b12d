package app.chance;

import com.app.util.PermissionUtil;

public class ImagePermission {
    /** Reading the gallery. */
    public static String[] storagePermissions = PermissionUtil.STORAGE_PERMISSIONS;

    /** Taking a photo with the camera. */
    public static String[] cameraPermissions = PermissionUtil.CAMERA_PERMISSIONS;

    public static boolean lacksPermissions(String[] permissions) {
        return PermissionUtil.isAnyPermissionDenied(permissions);
    }
}
