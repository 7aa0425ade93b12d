package sdk.live.risk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.risk.TongdunManager;

/**
 * Keeps the Tongdun device fingerprint fresh while the app is used: each started activity asks
 * TongdunManager to initialise, which it does at most once every ten minutes and only while the
 * "tongdunv3" config has it open.
 */
public class RiskActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        TongdunManager.initTongdun();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
