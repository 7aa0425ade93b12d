/*
 * Relays a connect result to SnsConnectActivity. When the result code is 1, it posts a refresh of
 * the accounts, carrying the result object, onto the activity's handler.
 */
package app.core.user.account.social.view.connect;

import com.app.user.account.social.view.activity.SnsConnectActivity;
import feed.ResultCallback;

public class SnsConnectResultCallback implements ResultCallback {
    public final SnsConnectActivity activity;

    public SnsConnectResultCallback(SnsConnectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResult(int z, Object obj) {
        // A finishing activity drops the result, so no refresh is queued for a closing screen.
        if (this.activity.isFinishing()) {
            return;
        }
        if (z == 1) {
            this.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    SnsConnectActivity.refreshAccounts(SnsConnectResultCallback.this.activity, obj);
                }
            });
        }
    }

}
