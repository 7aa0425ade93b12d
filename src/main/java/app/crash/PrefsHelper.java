package app.crash;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's main key-value store, one SharedPreferences file shared by every caller. getInstance,
 * of, get and getPrefs all return the same instance.
 * <p>
 * Callers often write through the shared editor and then hand the same key and value to one of
 * the store methods (apply, applyChange, notifyChange, persist, save, ...): each of those puts the
 * value, records it in pendingChanges and applies the editor; the *AndSync and commit forms write
 * synchronously. pendingChanges holds what was stored since the last commit, which clears it.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "app_prefs";

    /**
     * Set once at start-up (CommonTask) for hooks that need the process' settings.
     */
    public interface Provider {
    }

    public static Provider provider;

    private static volatile PrefsHelper instance;

    private static final String KEY_LAST_EMAIL = "last_login_email";
    private static final String KEY_LAST_PHONE_ACCOUNT = "last_login_phone_account";

    private final SharedPreferences store;
    /**
     * The one editor every caller writes through; prefs and preferences name the same editor.
     */
    public final SharedPreferences.Editor editor;
    public final SharedPreferences.Editor prefs;
    public final SharedPreferences.Editor preferences;
    public final Map<String, Object> pendingChanges = new HashMap<>();

    private PrefsHelper(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        store = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = store.edit();
        prefs = editor;
        preferences = editor;
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context);
                }
            }
        }
        return instance;
    }

    public static PrefsHelper of(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper get(Context context) {
        return getInstance(context);
    }

    public static PrefsHelper getPrefs(Context context) {
        return getInstance(context);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return store.getFloat(key, defValue);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    // ---- storing a value that may already sit in the editor ----

    private void stage(String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        synchronized (pendingChanges) {
            pendingChanges.put(key, value);
        }
    }

    private void store(String key, Object value) {
        stage(key, value);
        editor.apply();
    }

    private void storeSync(String key, Object value) {
        stage(key, value);
        commit();
    }

    public void apply() {
        editor.apply();
    }

    public void save() {
        editor.apply();
    }

    /**
     * Writes the editor synchronously and forgets the pending changes.
     */
    public void commit() {
        synchronized (pendingChanges) {
            pendingChanges.clear();
        }
        editor.commit();
    }

    /**
     * Forgets the pending changes without writing them again.
     */
    public void reset() {
        synchronized (pendingChanges) {
            pendingChanges.clear();
        }
    }

    public void apply(String key, Object value) {
        store(key, value);
    }

    public void applyChange(String key, Object value) {
        store(key, value);
    }

    public void applyString(String key, String value) {
        store(key, value);
    }

    public void applyLong(String key, long value) {
        store(key, value);
    }

    public void applyIntOption(String key, int value) {
        store(key, value);
    }

    public void applyLongOption(String key, long value) {
        store(key, value);
    }

    public void cacheString(String key, String value) {
        store(key, value);
    }

    public void cacheValue(String key, Object value) {
        store(key, value);
    }

    public void notifyChange(String key, Object value) {
        store(key, value);
    }

    public void notifyChanged(String key, Object value) {
        store(key, value);
    }

    public void notifyLong(String key, long value) {
        store(key, value);
    }

    public void onValueChanged(String key, Object value) {
        store(key, value);
    }

    public void persist(String key, Object value) {
        store(key, value);
    }

    public void put(String key, Boolean value) {
        store(key, value);
    }

    public void save(String key, Object value) {
        store(key, value);
    }

    public void updateCache(String key, String value) {
        store(key, value);
    }

    public void saveBoolean(String key, boolean value) {
        store(key, value);
    }

    public void saveInt(String key, int value) {
        store(key, value);
    }

    public void saveLong(String key, long value) {
        store(key, value);
    }

    public void commit(String key, Object value) {
        storeSync(key, value);
    }

    public void commitValue(String key, Object value) {
        storeSync(key, value);
    }

    public void setBooleanAndSync(String key, boolean value) {
        storeSync(key, value);
    }

    public void setIntAndSync(String key, int value) {
        storeSync(key, value);
    }

    // ---- clean-up on main-page activation ----

    public void clearCache() {
        commit();
    }

    /**
     * Drops the e-mail activation credentials kept from an unfinished e-mail sign-up.
     */
    public void clearLogin() {
        editor.remove("email_active_address").remove("email_active_password").apply();
    }

    public void clearSession() {
        editor.apply();
    }

    // ---- login ----

    public String getLastEmail() {
        return store.getString(KEY_LAST_EMAIL, "");
    }

    public void setLastEmail(String email) {
        store(KEY_LAST_EMAIL, email);
    }

    public void setLastAccount(String email) {
        setLastEmail(email);
    }

    /**
     * "countryName-countryCode-account" of the last phone login.
     */
    public String getLastPhoneAccount() {
        return store.getString(KEY_LAST_PHONE_ACCOUNT, "");
    }

    public String getSavedAccount() {
        return getLastPhoneAccount();
    }

    public void setLastPhoneAccount(String account) {
        store(KEY_LAST_PHONE_ACCOUNT, account);
    }

    public void setLastPhone(String account) {
        setLastPhoneAccount(account);
    }

    public void saveLoginRecord(String account) {
        setLastPhoneAccount(account);
    }

    public void setLoginState(int state) {
        store("login_state", state);
    }

    public void setLoginSource(int source) {
        store("login_source", source);
    }

    public void setFlag(boolean flag) {
        store("login_flag", flag);
    }

    public boolean isNewUser() {
        return store.getInt("is_new_user", 0) == 1;
    }

    // ---- main page, splash, room ----

    public void setStatusFlag(boolean flag) {
        store("main_status_flag", flag);
    }

    public boolean hasSkipFromAd() {
        return store.getBoolean("has_skip_from_ad", false);
    }

    public void setSplashAdReady(boolean ready) {
        store("splash_ad_ready", ready);
    }

    /**
     * The live audio room's last lifecycle state (2 stopped, 3 sent to background, 4 destroyed).
     */
    public void saveState(int state) {
        store("live_audio_room_state", state);
    }

    public boolean hasRedPoint(String uid) {
        return store.getBoolean(uid + "_" + "luckey_spin_red_point", true);
    }

    public String getSearchHistory(String uid) {
        return store.getString(uid + "history_record", "");
    }

    // ---- unread badges (written by NavigationBadgeUpdateTask / BadgeResetTask) ----

    public int getBadgeCount(String uid) {
        return store.getInt(uid + "badgeutil_num_flag", 0);
    }

    public int getUnreadCount(String uid) {
        return getBadgeCount(uid);
    }

    public int getDisturbCount(String uid) {
        return store.getInt(uid + "badgeutil_disturbnum_flag", 0);
    }

    public int getUnreadDot(String uid) {
        return getDisturbCount(uid);
    }

    /**
     * Greeting messages: "time_count" of the current day's greetings from uid.
     */
    public void setTimeAndCount(String uid, long time, long count) {
        store("greet_msg_not_disturb_everyday_10_" + uid, time + "_" + count);
    }

    // ---- notification settings ----

    public boolean isNoticeOn() {
        return store.getBoolean("notifi_notice", true);
    }

    public boolean isNoticeEnabled() {
        return isNoticeOn();
    }

    public boolean isNoDisturbOn() {
        return store.getBoolean("notifi_pinterruption", true);
    }

    public boolean isPinterruptionEnabled() {
        return isNoDisturbOn();
    }

    public boolean isStrangerOn() {
        return store.getBoolean("notifi_stranger", true);
    }

    public boolean isStrangerEnabled() {
        return isStrangerOn();
    }

    public boolean isDisturbPeriodOn() {
        return store.getBoolean("notifi_disturb_period", false);
    }

    public int getStartHour() {
        return store.getInt("notifi_disturb_start_hour", 22);
    }

    public int getStartMinute() {
        return store.getInt("notifi_disturb_start_minute", 0);
    }

    public int getEndHour() {
        return store.getInt("notifi_disturb_end_hour", 8);
    }

    public int getEndMinute() {
        return store.getInt("notifi_disturb_end_minute", 0);
    }

    // ---- gift guide: first stage is the gift-button click guide, second the send guide ----

    public int getFirstStage(String uid) {
        return store.getInt(uid + "_gift_guide_first_stage", 0);
    }

    public void setFirstStage(String uid, int state) {
        store(uid + "_gift_guide_first_stage", state);
    }

    public int getGiftClickState(String uid) {
        return getFirstStage(uid);
    }

    public void setGiftClickState(String uid, int state) {
        setFirstStage(uid, state);
    }

    public int getGiftGuideState(String uid) {
        return getFirstStage(uid);
    }

    public void setGiftGuideState(String uid, int state) {
        setFirstStage(uid, state);
    }

    public int getSecondStage(String uid) {
        return store.getInt(uid + "_gift_guide_second_stage", 0);
    }

    public void setSecondStage(String uid, int state) {
        store(uid + "_gift_guide_second_stage", state);
    }

    public int getGiftSendState(String uid) {
        return getSecondStage(uid);
    }

    public void setGiftSendState(String uid, int state) {
        setSecondStage(uid, state);
    }

    public int getGiftGuideCount(String uid) {
        return getSecondStage(uid);
    }

    public int getGuideStatus(String uid) {
        return getSecondStage(uid);
    }

    /**
     * Whether the user has sent a gift, as the server reported it.
     */
    public int getGiftGuideStatus(String uid) {
        return store.getInt(uid + "_gift_guide_send_gift_state", 0);
    }
}
