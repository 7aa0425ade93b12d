/*
 * Runnable run from the splash screen that starts launch-time services in order. The order is
 * launch initialization, the CMS pull from network, Tmx profiling, Tongdun, the IP lookup and host
 * checks. It then registers a DeepLinkBridge for the splash activity through ModuleBridge and
 * records a splash-open event.
 */
package app.live.splash;

import android.text.TextUtils;

import app.account.launch.init.LaunchInitializer;
import app.context.AppContext;
import app.toast.BackgroundExecutor;
import app.pelreto.pull.CmsPullManager;
import app.hostcheck.HostCheckManager;
import app.risk.TmxInitTask;
import app.risk.TmxManager;
import app.risk.TongdunManager;
import app.chance.AppServiceImpl;
import app.chance.DialogManager;
import app.chance.EventTracker;
import app.chance.ModuleBridge;

import com.app.BloodEyeApplication;
import com.app.live.activity.SplashActivity;
import com.ralviria.recordlib.service.util.LogHelper;

import java.util.Objects;

public class SplashInitTask implements Runnable {
    public final SplashActivity activity;

    public SplashInitTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchInitializer.getInstance().init();
        CmsPullManager.getInstance().loadFromNet();
        String tag = TmxManager.TAG;
        TmxManager tmxManager = TmxManager.TmxManagerHolder.instance;
        // Tmx init is scheduled only when profiling is enabled and the SDK is not yet inited. If a
        // Tmx session id already exists it is delayed by 2000 ms; otherwise it is posted with no
        // delay.
        if (tmxManager.isProfilingEnabled() && !TmxManager.sdkInited) {
            BackgroundExecutor.postDelayed(new TmxInitTask(tmxManager), !TextUtils.isEmpty(((AppServiceImpl) AppContext.appGlobals).getTmxSessionId()) ? 2000L : 0L);
        }
        TongdunManager.initTongdun();
        // The Tmx tag string read above is the argument to the IP lookup.
        DialogManager.lookupIp(tag);
        HostCheckManager.instance.init();
        // The singleton is created here on first use.
        DeepLinkChecker deepLinkChecker = DeepLinkChecker.getInstance();
        SplashActivity splashActivity = this.activity;
        Objects.requireNonNull(deepLinkChecker);
        LogHelper.d("DeepLinkChecker", "checkFromDeepLink activity = " + splashActivity);
        System.currentTimeMillis();
        // Registration failures are caught and logged, so a failed deep-link hookup does not stop
        // the splash-open event below.
        try {
            DeepLinkBridge deepLinkBridge = new DeepLinkBridge(deepLinkChecker);
            ModuleBridge.moduleApi.registerActivityCallback(splashActivity, deepLinkBridge);
        } catch (Exception e2) {
            LogHelper.d("DeepLinkChecker", "createFromActivity() Exception = [" + e2.getMessage() + "]");
        }
        EventTracker.getInstance(BloodEyeApplication.instance.getApplicationContext()).recordSplashOpen();
    }
}
