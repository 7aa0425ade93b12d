package app.push.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push module's own preferences (file "push_prefs"): FCM and getui tokens, their register and
 * report times, the reported push channel and country.
 */
public class PushPrefs {

    private static volatile PushPrefs instance;

    public final SharedPreferences sharedPrefs;

    private PushPrefs(Context context) {
        sharedPrefs = context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
    }

    /** Returns null while there is no context to open the preferences with. */
    public static PushPrefs getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (PushPrefs.class) {
                if (instance == null) {
                    instance = new PushPrefs(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sharedPrefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sharedPrefs.getLong(key, defValue);
    }

    /** The time the FCM token was last reported to the server; 0 when it has to be reported again. */
    public void setFcmRegisterTime(long time) {
        sharedPrefs.edit().putLong("push_fcm_report_register_time", time).apply();
    }

    /** The getui client id this device registered with, "" when there is none. */
    public String getGtRegId() {
        return sharedPrefs.getString("push_getui_regid", "");
    }
}
