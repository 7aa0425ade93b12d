/*
 * Builds the request that reports the user's push login identity to the server's device endpoint.
 * It sends the push client ids, the openid, one token, the registration time and an action of 1 or
 * 2. For action 2 it first clears the stored push credentials. The response counts as success when
 * its code is 0, and a failed first attempt is resent once to the second host.
 */
package app.push.fcm.report;

import android.text.TextUtils;

import com.app.common.http.HttpManager;
import com.ralviria.recordlib.service.util.LogHelper;

import app.base.AppInfo;
import feed.ResultCallback;
import app.chance.AppServiceImpl;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.hostcheck.HostUrls;
import app.net.request.SessionManager;
import app.device.DeviceInfo;
import app.push.common.util.PushPrefs;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmLoginReportMessage extends SessionManager.SessionHttpMsg {

    /**
     * False on the first attempt; it is set true only by onRawResultContent, just before the
     * single resend.
     */
    public boolean useAltHost;
    public int action;
    public String openId;
    public String ssoToken;
    public String accessToken;

    /**
     * The fields are assigned before build() runs, so any parameter method it reaches already sees
     * these values.
     */
    public FcmLoginReportMessage(int action, String openId, String ssoToken, String accessToken, ResultCallback callback) {
        super(true);
        this.action = action;
        this.openId = openId;
        this.ssoToken = ssoToken;
        this.accessToken = accessToken;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        // The first attempt uses the backup host and the resend uses the main host.
        return !useAltHost ? HostUrls.getGcmBackupUrl() + "/rpc/user/device" : HostUrls.getGcmUrl() + "/rpc/user/device";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        String regid = "";
        String gtRegid = "";
        PushPrefs prefs = PushPrefs.getInstance(AppContext.application);

        if (prefs != null) {
            regid = ((AppServiceImpl) AppContext.appGlobals).getClientId();
            gtRegid = prefs.getGtRegId();
            // Action 2 wipes the stored open id and tokens while the parameters are being built,
            // before the server has answered.
            if (action == 2) {
                prefs.putString("push_fcm_open_id", "");
                prefs.putString("push_fcm_sso_token", "");
                prefs.putString("push_fcm_access_token", "");
                prefs.putString("push_getui_access_token", "");
            }
        }

        Map<String, String> map = DeviceInfo.getCommonParams(AppContext.application);
        if (!TextUtils.isEmpty(regid)) {
            map.put("regid", regid);
            LogHelper.d("FcmReportLoginMessage", "getPostTextParam -> regid = " + regid);
        }
        if (!TextUtils.isEmpty(gtRegid)) {
            map.put("gt_regid", gtRegid);
            LogHelper.d("FcmReportLoginMessage", "getPostTextParam ->gt_regid = " + gtRegid);
        }
        if (!TextUtils.isEmpty(openId)) {
            map.put("openid", openId);
            CommonHelper.appendAndLog(new StringBuilder().append("getPostTextParam -> openid = "), openId, "FcmReportLoginMessage");
        }
        // An sso token takes precedence; the access token is sent only when no sso token is
        // present, and both are masked as *** in logs.
        if (!TextUtils.isEmpty(ssoToken)) {
            map.put("sso_token", ssoToken);
            CommonHelper.appendAndLog(new StringBuilder().append("getPostTextParam -> sso_token = "), "***", "FcmReportLoginMessage");
        } else if (!TextUtils.isEmpty(accessToken)) {
            map.put("access_token", accessToken);
            CommonHelper.appendAndLog(new StringBuilder().append("getPostTextParam -> access_token = "), "***", "FcmReportLoginMessage");
        }
        long regtime = 0;
        if (prefs != null) {
            regtime = prefs.getLong("push_fcm_register_time", 0L);
        }
        // The stored time is in milliseconds and is sent in whole seconds, e.g. 5432 becomes "5";
        // with no prefs it is "0".
        String ss = "" + (regtime / 1000);
        map.put("regtime", ss);
        // Any action other than 2 is sent as 1.
        map.put("action", "" + (action != 2 ? 1 : 2));
        map.put("pkg", AppInfo.getPackageName());
        String s = map.keySet().toString();
        LogHelper.d("FcmReportLoginMessage", "getPostTextParam -> s = " + s);
        return map;
    }

    @Override
    public int onRawResultContent(String content) {
        CommonHelper.logConcat("onRawResultContent -> conteng = ", content, "FcmReportLoginMessage");
        int result = 2;
        if (!TextUtils.isEmpty(content)) {
            try {
                // optInt returns 0 for a missing code, so a JSON object without code counts as
                // success; invalid JSON or an empty body gives 2.
                if (new JSONObject(content).optInt("code") == 0) {
                    result = 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // retry once against the other host
        if (!useAltHost && result != 1) {
            // The flag is set before resending, so a failure of the resend does not trigger
            // another send; the result of this attempt is still returned.
            useAltHost = true;
            HttpManager.getInstance().sendMessage(this);
        }
        return result;
    }
}
