/*
 * Turns the reset-email send status into a handler message for the reset activity, or sends the
 * email again for two statuses.
 */
package app.user.login.listener;

import android.os.Message;

import feed.ResultCallback;

import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.EmailResetPwdAct;

public class EmailResetPwdSendCallback implements ResultCallback {

    private final EmailResetPwdAct activity;
    private final AccountInfo accountInfo;
    private Message message;

    public EmailResetPwdSendCallback(EmailResetPwdAct activity, AccountInfo accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onResult(int success, Object ext) {
        // Runs on whatever thread calls onResult; Message.obtain targets mainHandler, so the
        // message is handled on that handler's thread. For example, status 12018 delivers what
        // 104. Statuses not listed here are ignored.
        switch (success) {
            case -1:
                message = Message.obtain(activity.mainHandler, 106);
                message.sendToTarget();
                break;
            case 12000:
                message = Message.obtain(activity.mainHandler, 105);
                message.sendToTarget();
                break;
            case 12018:
                message = Message.obtain(activity.mainHandler, 104);
                message.sendToTarget();
                break;
            case 12005:
            case 12006:
                // Statuses 12005 and 12006 call sendResetEmail again with the stored account
                // instead of posting a message.
                EmailResetPwdAct.sendResetEmail(activity, accountInfo);
                break;
        }
    }
}
