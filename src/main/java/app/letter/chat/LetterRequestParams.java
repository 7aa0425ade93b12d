/*
 * Builds the common request parameters: the current user id, the URL-encoded session token, the
 * network type and the URL-encoded SSO token. The SSO token becomes an empty string when no login
 * session info exists. Each call returns a new map.
 */
package app.letter.chat;

import app.feedback.ping.DeviceUtils;
import app.login.session.LoginSessionManager;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.net.URLEncoder;
import java.util.HashMap;

public class LetterRequestParams {
    public static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> common = new HashMap<>();
        common.put("tuid", UserAccountManager.instance.getUserId());
        common.put("token", URLEncoder.encode(SessionManager.instance.getToken()));
        common.put("netst", String.valueOf(DeviceUtils.getNetworkType()));
        LoginSessionManager.SessionInfo sessionInfo = LoginSessionManager.instance.getSessionInfo();
        common.put("sso_token", URLEncoder.encode(sessionInfo!=null?sessionInfo.ssoToken:""));
        return common;
    }
}
