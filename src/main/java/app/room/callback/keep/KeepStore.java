/*
 * Singleton holding an optional pair of a String key and a RoomHost. The holder class builds the
 * instance on first access to INSTANCE.
 */
package app.room.callback.keep;

import androidx.core.util.Pair;

import app.room.callback.RoomHost;

public class KeepStore implements KeepHolder {
    public static class InstanceHolder {
        public static final KeepStore INSTANCE = new KeepStore();
    }

    public Pair<String, RoomHost> pair = null;

    public KeepStore() {
    }

    public String getKey() {
        // Returns the empty string while no pair is set.
        return pair == null ? "" : pair.first;
    }
}
