/*
 * Builds the HTTP report of a push action for one message. It posts the push client ids, the
 * message and push ids, the numeric action, the source, the platform and the package name. About
 * one in ten instances is flagged through setSenorsReport. Success means a response code of 0, and
 * a failure on the first host is resent once to the second.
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
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmRegidReportMessage extends SessionManager.SessionHttpMsg {

    public boolean useAltHost;
    public int action;
    public String pushId;
    public String msgId;
    public String from;
    public String platform;

    public FcmRegidReportMessage(int action, String pushId, String msgId, String from, String platform, ResultCallback callback) {
        super(true);
        this.action = action;
        this.pushId = pushId;
        this.msgId = msgId;
        this.from = from;
        this.platform = platform;

        // nextInt(10) yields 0 to 9, so the flag is set only when it returns 1, a one-in-ten
        // chance.
        Random random = new Random();
        int numNum = random.nextInt(10);
        if (numNum == 1) {
            setSenorsReport(true);
        }
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        // The first attempt goes to the backup host and the single resend goes to the main host.
        return !useAltHost ? HostUrls.getGcmBackupUrl() + "/rpc/taskback/gcm" : HostUrls.getGcmUrl() + "/rpc/taskback/gcm";
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> map = DeviceInfo.getCommonParams(AppContext.application);
        String regId = ((AppServiceImpl) AppContext.appGlobals).getClientId();
        String gtRegId = "";
        PushPrefs prefs = PushPrefs.getInstance(AppContext.application);
        if (prefs != null) {
            gtRegId = prefs.getGtRegId();
        }
        // The ids are added only when non-empty, while action, from, platform and pkg are always
        // added.
        if (!TextUtils.isEmpty(regId)) {
            map.put("regid", regId);
            LogHelper.d("FcmReportActionMessage", "getPostTextParam ->regid = " + regId);
        }
        if (!TextUtils.isEmpty(gtRegId)) {
            map.put("gt_regid", gtRegId);
            LogHelper.d("FcmReportActionMessage", "getPostTextParam ->gt_regid = " + gtRegId);
        }
        if (!TextUtils.isEmpty(msgId)) {
            map.put("msgid", msgId);
            CommonHelper.appendAndLog(new StringBuilder().append("getPostTextParam ->msgid = "), msgId, "FcmReportActionMessage");
        }
        if (!TextUtils.isEmpty(pushId)) {
            map.put("pushid", pushId);
            CommonHelper.appendAndLog(new StringBuilder().append("getPostTextParam ->pushId = "), pushId, "FcmReportActionMessage");
        }
        // The action is sent unchanged, unlike the login report, which maps it to 1 or 2.
        map.put("action", "" + action);
        map.put("from", from);
        map.put("platform", platform);
        map.put("pkg", AppInfo.getPackageName());
        String sParamString = map.toString();
        LogHelper.d("FcmReportActionMessage", "getPostTextParam ->sParamString = " + sParamString);

        return map;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String result) {
        CommonHelper.logConcat("onRawResultContent ->content = ", result, "FcmReportActionMessage");
        int paramInt = 2;
        if (!TextUtils.isEmpty(result)) {
            try {
                // A body without code reads as 0 through optInt and counts as success; malformed
                // JSON or an empty body gives 2.
                if (new JSONObject(result).optInt("code") == 0) {
                    paramInt = 1;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // retry once against the other host
        if (!useAltHost && paramInt != 1) {
            // Setting the flag first limits the retry to one resend; the current attempt's result
            // is still returned.
            useAltHost = true;
            HttpManager.getInstance().sendMessage(this);
        }
        return paramInt;
    }
}
