package com.app.apollo.watcher;

/**
 * Told when the app comes to the foreground (its first activity started) or goes to the
 * background (its last activity stopped).
 */
public interface AppStatusCallback {

    void onForeground();

    void onBackground();
}
