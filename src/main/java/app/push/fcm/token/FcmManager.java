package app.push.fcm.token;

import android.content.Context;

import com.ralviria.recordlib.service.util.LogHelper;

public class FcmManager {

    public Context context;

    public String token;
    public String tokenCache = "";
    public String tokenAlias = "";

    /**
     * Play Store and Play services version codes, looked up once by AppUtils.trackPushToken and
     * cached here.
     */
    public String gmsVersion;
    public String playServiceCode;

    /**
     * The listener argument is not stored or used.
     */
    public FcmManager(FcmTokenListener listener) {

    }

    public static class FcmManagerHolder {
        /**
         * Holder-class singleton, created on first access to the holder.
         */
        public static final FcmManager INSTANCE = new FcmManager(null);
    }

    public synchronized String getToken() {
        LogHelper.d("FcmManager", "getTokenFromFcm => mToken = " + token);
        return token;
    }
}
