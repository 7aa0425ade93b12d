/*
 * Runnable posted to the email screen's handler that hides its loading indicator, reaching the
 * activity through the listener.
 */
package app.user.login.listener;

public final class DelayedRefreshTask implements Runnable {
    public final EmailCallbackListener listener;

    @Override
    public final void run() {
        this.listener.activity.hideLoading();
    }

    public DelayedRefreshTask(EmailCallbackListener listener) {
        this.listener = listener;
    }
}
