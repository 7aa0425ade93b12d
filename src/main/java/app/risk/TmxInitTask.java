/*
 * Initializes the TMX profiling SDK and, on success, starts a first profile. It builds connections
 * with a 20-second timeout and 3 retries, and a config with a 10-second profile timeout. It stores
 * whether init succeeded in the shared sdkInited flag and calls the manager's profile2 with no
 * custom attributes only when that flag is true. Finally it logs the outcome together with any
 * exception message.
 */
package app.risk;

import com.ralviria.recordlib.service.util.LogHelper;
import com.threatmetrix.TrustDefender.TMXConfig;
import com.threatmetrix.TrustDefender.TMXProfiling;
import com.threatmetrix.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;

import app.common.helper.CommonHelper;
import app.context.AppContext;

import java.util.concurrent.TimeUnit;

public class TmxInitTask implements Runnable {
    public final TmxManager manager;

    public TmxInitTask(TmxManager tmxManager) {
        manager = tmxManager;
    }

    @Override
    public void run() {
        boolean sdkInit;
        String msg = "";
        try {
            TMXProfilingConnections tmxprofilingconnections = new TMXProfilingConnections();
            TMXProfilingConnections connections = tmxprofilingconnections
                    .setConnectionTimeout(20, TimeUnit.SECONDS)
                    .setRetryTimes(3);
            TMXConfig tmxConfig = new TMXConfig().
                    setOrgId("YOUR_TMX_ORG_ID").
                    setFPServer("profiling.example").
                    setContext(AppContext.getContext()).
                    setProfilingConnections(connections).
                    setProfileTimeout(10, TimeUnit.SECONDS);
            TMXProfiling.getInstance().init(tmxConfig);
            sdkInit = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            msg = e.getMessage();
            sdkInit = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            msg = e.getMessage();
            sdkInit = false;
        } catch (Exception e) {
            e.printStackTrace();
            msg = e.getMessage();
            sdkInit = false;
        }
        // Written before the profile call, so the flag is already true while profiling runs; the
        // field is volatile, so other threads see the update.
        TmxManager.sdkInited = sdkInit;
        if (TmxManager.sdkInited) {
            manager.profile2();
        }
        LogHelper.d(TmxManager.TAG, CommonHelper.builderOfString("mSdkInit================").append(TmxManager.sdkInited).append("msg==").append(msg).toString());
    }
}
