/*
 * Reads boolean and string settings by checking PrefsHelper first and falling back to a
 * PreferenceStore named after the app. On fallback the found value is copied to the helper side:
 * strings through the helper's editor and apply, booleans through CommonUtils.putStringCache. One
 * shared instance is built lazily from AppContext.application.
 */
package app.config.store;

import android.content.Context;

import app.base.AppInfo;
import app.chance.CommonUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.core.base.prefs.PreferenceStore;

public class ConfigStore {
  public static ConfigStore instance;
  public PreferenceStore store;

  /**
   * Created lazily from AppContext.application, which must already be set on the first call.
   */
  public static synchronized ConfigStore getInstance() {
    if (instance == null) {
      Context context = AppContext.application;
      instance = new ConfigStore(context);
    }

    return instance;
  }

  public ConfigStore(Context context) {
    super();

    // The backing store's name is the app name with "_a" appended.
    String name = AppInfo.getName() + "_a";
    store = PreferenceStore.getInstance(context, name);
    // init runs once here, before any getter reads store.store.
    store.init();
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    if (store != null) {

        // A key present in the helper wins, even when the backing store holds a different value.
        if (PrefsHelper.getInstance(AppContext.application).contains(key) == true) {
            return PrefsHelper.getInstance(AppContext.application).getBoolean(key, defaultValue);
        } else {
            defaultValue = store.store.getBoolean(key, defaultValue);
            // Reached only when the helper lacks the key; when the backing store lacks it too, the
            // caller's default is what gets cached.
            CommonUtils.putStringCache(key,defaultValue);
            return defaultValue;
        }
    }
    return defaultValue;
  }


  public boolean isBreakpadEnabled() {
    return getBoolean("config_open_breakpad", true);
  }


  public String getString(String key, String defaultValue) {
    if (store != null) {

        if (PrefsHelper.getInstance(AppContext.application).contains(key) == true) {
            return PrefsHelper.getInstance(AppContext.application).getString(key, defaultValue);
        } else {
            // If neither side has the key, dv is the caller's default, and that default is written
            // to the helper.
            String dv= store.store.getString(key, defaultValue);
            PrefsHelper helper = PrefsHelper.getInstance(AppContext.application);
            helper.editor.putString(key,dv);
            helper.apply(key,dv);
            return dv;
        }
    }

    return defaultValue;
  }

  /**
   * Writes only to the helper, never to the backing PreferenceStore.
   */
  public void putString(String key,String value) {
    PrefsHelper helper = PrefsHelper.getInstance(AppContext.application);
    helper.editor.putString(key,value);
    helper.apply(key,value);
  }
}
