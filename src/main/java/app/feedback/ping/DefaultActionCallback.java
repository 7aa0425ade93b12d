/*
 * Completion callback that, when run, starts a provider login through ProviderLoginHub with a null
 * first argument and false.
 */
package app.feedback.ping;

import app.login.config.LoginConfig;
import app.login.session.ProviderLoginHub;

public class DefaultActionCallback implements ActionCallback {
    @Override
    public void onComplete() {
        int loginType = LoginConfig.loginType;
        ProviderLoginHub.login(null, false);
    }
}
