/*
 * Handles the account info reply for EditPersonalActivity on its main handler. A result code of 1
 * carrying an AccountInfo replaces the activity's accountInfo and reruns initData; every other
 * result is ignored.
 */
package app.person.edit;

import com.app.audio.person.EditPersonalActivity;
import com.app.user.account.AccountInfo;

import feed.ResultCallback;

public class AccountInfoCallback implements ResultCallback {

    public final EditPersonalActivity activity;

    public AccountInfoCallback(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, final Object data) {
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 1 && data instanceof AccountInfo) {
                    activity.accountInfo = (AccountInfo) data;
                    activity.initData();
                }
            }
        });
    }

}
