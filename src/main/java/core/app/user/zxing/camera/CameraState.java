package core.app.user.zxing.camera;

/**
 * Whether the scanner holds the camera; set when it is opened and cleared when it is released.
 */
public final class CameraState {
    private static volatile boolean active;

    private CameraState() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isActive() {
        return active;
    }
}
