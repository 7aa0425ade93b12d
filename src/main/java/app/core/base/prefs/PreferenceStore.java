package app.core.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import app.context.AppContext;

/**
 * One named SharedPreferences file: reads go through store, writes through edit(). Each name gives
 * one shared instance.
 */
public class PreferenceStore {

    public static final String tag = "PreferenceStore";

    private static final Map<String, PreferenceStore> STORES = new HashMap<>();

    private static PreferenceStore defaultStore;

    public final SharedPreferences store;

    public PreferenceStore(SharedPreferences store) {
        this.store = store;
    }

    /** The store of the app's default preferences file. */
    public static synchronized PreferenceStore getInstance() {
        if (defaultStore == null) {
            defaultStore = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(AppContext.getContext()));
        }
        return defaultStore;
    }

    public static synchronized PreferenceStore getInstance(Context context, String name) {
        PreferenceStore preferenceStore = STORES.get(name);
        if (preferenceStore == null) {
            preferenceStore = new PreferenceStore(context.getApplicationContext()
                    .getSharedPreferences(name, Context.MODE_PRIVATE));
            STORES.put(name, preferenceStore);
        }
        return preferenceStore;
    }

    public static PreferenceStore open(Context context, String name) {
        return getInstance(context, name);
    }

    public static PreferenceStore obtain(Context context, String name) {
        return getInstance(context, name);
    }

    public static PreferenceStore create(Context context, String name) {
        return getInstance(context, name);
    }

    /** Waits until the file has been read, so later reads do not block. */
    public void init() {
        store.getAll();
    }

    public SharedPreferences.Editor edit() {
        return store.edit();
    }
}
