package app.account.launch.init;

import app.net.request.UserAccountManager;

import com.ralviria.recordlib.service.util.LogHelper;

/**
 * Account set-up at app launch, run by the splash screen's background start-up task: the saved
 * login is restored there, off the main thread, before the screens ask for it.
 */
public class LaunchInitializer {
    public static final String TAG = "LaunchInitializer";

    private static final LaunchInitializer instance = new LaunchInitializer();

    private boolean initialized;

    public static LaunchInitializer getInstance() {
        return instance;
    }

    /**
     * Runs once per process; later calls do nothing.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        // UserAccountManager reads the persisted login state when its instance is first created.
        boolean loggedIn = UserAccountManager.instance.isLoggedIn();
        LogHelper.d(TAG, "init loggedIn = " + loggedIn);
    }
}
