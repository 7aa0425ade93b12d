/*
 * Receives the outcome of an email login and reports it with the time elapsed since the activity's
 * lastTime. For known result codes it sends a numbered message to the activity's main handler. Any
 * other code only posts a task that hides loading.
 */
package app.user.login.listener;

import android.os.Message;

import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.EmailAct;

import feed.ResultCallback;
import app.flavor.live.login.LoginBase;

public class EmailCallbackListener implements ResultCallback {
    /**
     * Holds the message most recently obtained for the handler; each handled result code
     * overwrites it.
     */
    public Message pendingMessage;
    public final EmailAct activity;
    public final AccountInfo accountInfo;

    public EmailCallbackListener(EmailAct activity, AccountInfo accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    // Reports the email login result and sends the matching message to the activity
    @Override
    public void onResult(int resultCode, Object obj) {
        // Mapping: -1 sends 103, 12000 sends 104, 12018 sends 102, and 12005 or 12006 send 101.
        switch (resultCode) {
            case -1: {
                // Elapsed time is now minus activity.lastTime; for example, a lastTime set 1500 ms
                // earlier reports 1500.
                LoginBase.reportLoginResult(resultCode, 108, System.currentTimeMillis() - activity.lastTime, accountInfo.account, 51);
                app.util2.AppUtils.mapLogLevel(108);
                System.currentTimeMillis();
                long startTime = activity.lastTime;
                Message msg = Message.obtain(activity.mainHandler, 103);
                pendingMessage = msg;
                if (msg != null) {
                    // sendToTarget queues the message on activity.mainHandler.
                    msg.sendToTarget();
                }
                break;
            }

            case 12000: {
                LoginBase.reportLoginResult(resultCode, 108, System.currentTimeMillis() - activity.lastTime, accountInfo.account, 51);
                app.util2.AppUtils.mapLogLevel(108);
                System.currentTimeMillis();
                long startTime = activity.lastTime;
                Message msg = Message.obtain(activity.mainHandler, 104);
                pendingMessage = msg;
                if (msg != null) {
                    msg.sendToTarget();
                }
                break;
            }

            case 12018: {
                // Unlike -1 and 12000, this case reports 2 rather than the raw result code.
                LoginBase.reportLoginResult(2, 108, System.currentTimeMillis() - activity.lastTime, accountInfo.account, 51);
                app.util2.AppUtils.mapLogLevel(108);
                System.currentTimeMillis();
                long startTime = activity.lastTime;
                Message msg = Message.obtain(activity.mainHandler, 102);
                pendingMessage = msg;
                if (msg != null) {
                    msg.sendToTarget();
                }
                break;
            }

            case 12005:
            case 12006: {
                // Both 12005 and 12006 report 1 and share message 101.
                LoginBase.reportLoginResult(1, 108, System.currentTimeMillis() - activity.lastTime, accountInfo.account, 51);
                app.util2.AppUtils.mapLogLevel(108);
                System.currentTimeMillis();
                long startTime = activity.lastTime;
                Message msg = Message.obtain(activity.mainHandler, 101);
                pendingMessage = msg;
                if (msg != null) {
                    msg.sendToTarget();
                }
                break;
            }

            default:
                // No message is sent here. The posted task hides loading on the handler's thread,
                // and the raw code is still reported.
                activity.mainHandler.post(new DelayedRefreshTask(this));// Hide loading status
                LoginBase.reportLoginResult(resultCode, 108, System.currentTimeMillis() - activity.lastTime, accountInfo.account, 51);
                break;
        }
    }
}
