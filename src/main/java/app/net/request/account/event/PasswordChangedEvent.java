package app.net.request.account.event;

/**
 * Posted on the default EventBus after the current account's password was reset (ResetPwdCallback,
 * login type 2), before the password screen closes.
 */
public class PasswordChangedEvent {
}
