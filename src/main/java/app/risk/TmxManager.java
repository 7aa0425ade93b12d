/*
 * Holds the app-wide TMX profiling state: a singleton through TmxManagerHolder, volatile flags for
 * SDK init and for profiling, and the session IDs. profile2 starts a profile with optional custom
 * attributes and records the SDK's immediate session ID as lastSessionId. When the SDK later calls
 * ProfileEndNotifier.complete with an OK status, a worker thread saves the session ID into the
 * singleton's sessionId and into preferences under tmx_session_id. isProfilingEnabled combines the
 * network state with the remote tmx open switch.
 */
package app.risk;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;
import app.thread.ThreadUtils;

import com.ralviria.recordlib.service.util.LogHelper;
import com.ralviria.recordlib.service.util.NetworkMonitor;
import com.threatmetrix.TrustDefender.TMXEndNotifier;
import com.threatmetrix.TrustDefender.TMXProfiling;
import com.threatmetrix.TrustDefender.TMXProfilingHandle;
import com.threatmetrix.TrustDefender.TMXProfilingOptions;
import com.threatmetrix.TrustDefender.TMXStatusCode;

import java.util.ArrayList;

/**
 * TMX 设备指纹相关能力
 */
public class TmxManager {

    public static final String TAG = "d";
    /**
     * Cleared by ProfileEndNotifier whenever a profile completes; volatile so the change is seen
     * across threads.
     */
    public static volatile boolean profiling;
    public static volatile boolean sdkInited;
    public String sessionId = "";
    public String lastSessionId = "";
    /**
     * The session ID last stored in the "tmx_session_id" pref, loaded once by getTmxSessionId.
     */
    public String savedSessionId = "";

    /**
     * Holder idiom: the JVM creates the single instance when this class is first loaded, without
     * explicit locking.
     */
    public static class TmxManagerHolder {
        public static final TmxManager instance = new TmxManager();
    }

    /**
     * Copies each attribute into the options list; null or no arguments give an empty list. The
     * SDK's immediate result supplies lastSessionId, while sessionId is set only later by the
     * completion callback. If an exception is thrown, it is logged and lastSessionId keeps its
     * previous value.
     */
    public final String profile2(String... attr) {
        TMXProfilingHandle.Result result;
        try {
            ArrayList<String> customAttributes = new ArrayList<String>();
            if (attr != null && attr.length > 0) {
                for (String attribute : attr) {
                    customAttributes.add(attribute);
                }
            }
            TMXProfilingOptions options = new TMXProfilingOptions().setCustomAttributes(customAttributes);
            result = TMXProfiling.getInstance().profile(options, new ProfileEndNotifier(null));
            lastSessionId = result.getSessionID();
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.d(TmxManager.TAG, CommonHelper.builderOfString("doProfile : error").append(e.getMessage()).toString());
        }
        return "";
    }

    /**
     * 网络及 tmx 配置开关判断
     */
    public final boolean isProfilingEnabled() {
        boolean networkOk = NetworkMonitor.networkConnected();
        // The config defaults to 1, so a missing tmx open key leaves profiling on. A configured
        // value of 0 gives open 0, and the method then returns false even when the device is
        // connected.
        int open = 1 == AppUtils.getConfigInt("tmx", "open", 1) ? 1 : 0;
        return networkOk && open != 0;
    }

    /**
     * Completion callback from the SDK for a profile request. It clears the profiling flag first
     * and logs the status. Only for TMX_OK with a non-empty session ID does it hand the save to a
     * worker thread. Exceptions inside are logged rather than thrown back into the SDK.
     */
    public static class ProfileEndNotifier implements TMXEndNotifier {

        public ProfileEndNotifier(TmxInitTask task) {
        }

        @Override
        public void complete(TMXProfilingHandle.Result result) {
            TmxManager.profiling = false;
            try {
                if (result != null) {
                    LogHelper.d(TmxManager.TAG, "ProfileEndNotifier : sessionID = " + result.getSessionID() + " ；label = " + result.getStatus().toString());
                }
                if (result != null && result.getStatus() == TMXStatusCode.TMX_OK) {
                    final String sessionID = result.getSessionID();
                    final String label = result.getStatus().toString();
                    final String desc = result.getStatus().getDesc();
                    LogHelper.d(TmxManager.TAG, "complete: sessionID = " + sessionID + " ；label = " + label + " ； desc = " + desc);
                    if (!TextUtils.isEmpty(sessionID)) {
                        ThreadUtils.runOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                TmxManager manager = TmxManagerHolder.instance;
                                // Logs the previous session ID before it is replaced.
                                CommonHelper.appendAndLog(new StringBuilder().append("SetBloodEyeApplication==="), manager.sessionId, "TMXManager");
                                manager.sessionId = sessionID;
                                PrefsHelper prefs = PrefsHelper.getInstance(AppContext.getContext());
                                prefs.editor.putString("tmx_session_id", sessionID);
                                prefs.updateCache("tmx_session_id", sessionID);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.d(TmxManager.TAG, CommonHelper.builderOfString("ProfileEndNotifierError = ").append(e.getMessage()).toString());
            }
        }
    }
}
