package app.login.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContext;

/**
 * Keeps the login service's session of the signed-in user: the JSON {"sid", "sso_token",
 * "access_token"} that a login returns, stored in preferences so that it survives a restart.
 */
public class LoginSessionManager {
    public static final String PREFS_NAME = "login_session";
    public static final String KEY_SESSION = "session_json";

    public static final LoginSessionManager instance = new LoginSessionManager();

    /** The parsed session; null until read or after clear(). */
    public SessionInfo sessionInfo;

    public static class SessionInfo {
        public String sid = "";
        public String ssoToken = "";
        public String accessToken = "";
    }

    /**
     * App key of the login service. No key is shipped with the source, so this is "".
     */
    public static String getAppKey() {
        return "";
    }

    /**
     * App secret of the login service. No secret is shipped with the source, so this is "".
     */
    public static String getAppSecret() {
        return "";
    }

    public SharedPreferences getPrefs() {
        return AppContext.application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the session JSON; "" removes it.
     */
    public synchronized void saveSession(String json) {
        getPrefs().edit().putString(KEY_SESSION, json == null ? "" : json).apply();
        sessionInfo = null;
    }

    /**
     * The stored session; an empty one before the first sign-in (the login calls start from it);
     * null when the stored one cannot be read.
     */
    public synchronized SessionInfo getSessionInfo() {
        if (sessionInfo != null) {
            return sessionInfo;
        }
        String json = getPrefs().getString(KEY_SESSION, "");
        if (TextUtils.isEmpty(json)) {
            return new SessionInfo();
        }
        try {
            JSONObject object = new JSONObject(json);
            SessionInfo info = new SessionInfo();
            info.sid = object.optString("sid", "");
            info.ssoToken = object.optString("sso_token", "");
            info.accessToken = object.optString("access_token", "");
            sessionInfo = info;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sessionInfo;
    }

    /**
     * Drops the stored session and the parsed copy.
     */
    public synchronized void clear() {
        getPrefs().edit().remove(KEY_SESSION).apply();
        sessionInfo = null;
    }
}
