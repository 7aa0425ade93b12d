package app.user.login.social;

import android.app.Activity;
import android.content.Intent;

import com.app.user.account.social.view.BO.SnsAccountBO;

import app.net.request.UserAccountManager;
import app.report3.BatchReportBuilder;
import app.user.account.social.manager.SnsAccountManager;
import feed.ResultCallback;

/**
 * Binds one kind of social account to the signed-in user from the connect screen. start() begins
 * the platform's own step (a sign-in page, or the phone / e-mail screens); the result reaches
 * onActivityResult, and the account is then reported with bind(). The listener gets 3 and then 1
 * with the refreshed account list, or 2 when binding failed.
 */
public abstract class LoginHandler {
    public final Activity activity;
    public final ResultCallback listener;

    public LoginHandler(Activity activity, ResultCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public abstract void start();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reports the account, signed in with token and secret on its platform (code for an e-mail),
     * to the server; on success the list is fetched again.
     */
    public void bind(SnsAccountBO account, String token, String secret, String code) {
        if (token != null) {
            account.snsAccessToken = token;
        }
        if (code != null) {
            account.verifyCode = code;
        }
        account.bindStatus = "1";
        SnsAccountManager.Holder.INSTANCE.bindAccount(UserAccountManager.instance.getCurrentAccount(), account,
                new ResultCallback() {
                    @Override
                    public void onResult(int result, Object obj) {
                        onBindResult(result == 1);
                    }
                });
    }

    /**
     * Marks the account unbound on the server; listener gets the result.
     */
    public void unbind(SnsAccountBO account, final ResultCallback unbindListener) {
        SnsAccountManager.Holder.INSTANCE.updateBindStatus(account.isPublic, "2", account, new ResultCallback() {
            @Override
            public void onResult(int result, Object obj) {
                if (unbindListener != null) {
                    unbindListener.onResult(result, obj);
                }
                onBindResult(result == 1);
            }
        });
    }

    /**
     * Leaves the platform's session, if the handler keeps one.
     */
    public void signOut() {
    }

    public void onBindResult(boolean success) {
        if (listener == null) {
            return;
        }
        if (success) {
            SnsAccountManager.Holder.INSTANCE.requestAccounts(UserAccountManager.instance.getCurrentAccount(), listener);
        } else {
            listener.onResult(2, null);
        }
    }

    /**
     * Counts a connect action: platform is 1 Twitter, 2 Google, 3 Instagram, 4 other third party,
     * 5 phone; act 2 is a disconnect, 3 a tap on the row.
     */
    public static void report(int platform, int act) {
        BatchReportBuilder builder = BatchReportBuilder.create("kewl_sns_connect");
        builder.putInt("platform", platform);
        builder.putInt("act", act);
        builder.send();
    }
}
