/*
 * Holds one process-wide map from integer keys to windows, created lazily by its holder class.
 */
package app.window.base.sys;

import java.util.HashMap;
import java.util.Map;

import app.window.base.AbstractWindow;

public class WindowRegistry {

    public static class InstanceHolder {
        public static final WindowRegistry INSTANCE = new WindowRegistry();
    }

    public final Map<Integer, AbstractWindow> windows = new HashMap<>();
}
