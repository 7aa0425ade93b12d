/*
 * Clears the stored raw visitor login and drops the manager's pending login, so the next
 * loginByAccount sends a fresh request.
 */
package visitor.login;

import app.config.store.ConfigStore;

public class ClearVisitorInfoTask implements Runnable {
    public final VisitorLoginManager manager;

    public ClearVisitorInfoTask(VisitorLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ConfigStore.getInstance().putString("visitor_login_info_raw", "");
        this.manager.pendingLogin = null;
    }
}
