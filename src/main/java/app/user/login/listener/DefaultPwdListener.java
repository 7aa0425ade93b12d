/*
 * Stateless PhoneAccPwdLayout widget-state listener that overrides nothing, shared through one
 * static instance.
 */
package app.user.login.listener;

import com.app.user.login.view.ui.PhoneAccPwdLayout;

public final class DefaultPwdListener implements PhoneAccPwdLayout.WidgetStateListener {

    public static final DefaultPwdListener instance = new DefaultPwdListener();

}
