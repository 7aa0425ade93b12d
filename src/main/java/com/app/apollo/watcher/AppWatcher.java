package com.app.apollo.watcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Feeds the application's activity lifecycle into ActivityStack. Installs once.
 */
public class AppWatcher {

    private static boolean installed;

    public static synchronized void manualInstall(Application application) {
        if (installed) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityStack.onCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityStack.onStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStack.onResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                ActivityStack.onPaused(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityStack.onStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.onDestroyed(activity);
            }
        });
        installed = true;
    }
}
