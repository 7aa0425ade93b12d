/*
 * Builds the shared request parameter map from account, session, device, signing and country
 * state, and forwards URL outcomes to the host reporter.
 */
package app.core;

import app.hostcheck.UrlReporter;
import app.feedback.ping.DeviceUtils;
import app.http.batch.ParamSigner;
import app.login.session.LoginSessionManager;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import app.toast.SignUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class CommonParams {
    /**
     * Returns a new map on each call. sso_token is added only when a login session exists, so
     * callers can't rely on that key being present.
     */
    public HashMap<String,String> getCommonParams() {
        HashMap<String, String> response = new HashMap<>();
        response.put("tuid", UserAccountManager.instance.getUserId());
        response.put("token", SessionManager.instance.getToken());
        response.put("netst", DeviceUtils.getNetworkType() + "");

        // lm_s_ts is the wall-clock time in milliseconds when the map is built, and it is sent
        // beside the sign string and key prefix.
        long l = System.currentTimeMillis();
        response.put("lm_s_ts", String.valueOf(l));
        response.put("lm_s_str", SignUtil.getSignString());
        response.put("lm_s_id", ParamSigner.SIGN_KEY_PREFIX);

        response.put("countryCode", CountryHelper.getCountryCode());
        final LoginSessionManager.SessionInfo currentSession = LoginSessionManager.instance.getSessionInfo();
        if (currentSession != null) {
            response.put("sso_token", currentSession.ssoToken);
        }
        return response;
    }

    /**
     * A malformed url is printed and dropped, so nothing is reported for it; otherwise the URL and
     * its outcome go to UrlReporter.
     */
    public void openUrl(String url, boolean success) {
        try {
            UrlReporter.INSTANCE.reportUrl(new URL(url), success);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

}
