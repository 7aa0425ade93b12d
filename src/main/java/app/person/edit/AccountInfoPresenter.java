/*
 * Loads a user's AccountInfo through RecordManager and delivers it to the AccountInfoView on the
 * UI thread. It passes null whenever the reply is not a successful AccountInfo.
 */
package app.person.edit;

import android.text.TextUtils;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;

import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.thread.ThreadUtils;
import presenter.BasePresenter;

public class AccountInfoPresenter extends BasePresenter<AccountInfoView> {
    public AccountInfoPresenter(AccountInfoView view) {
        this.view = view;
    }

    /**
     * 请求用户信息，若是当前登录用户则同时更新本地账号信息
     * @param contentId
     * @param relation
     */
    public void requestAccountInfo(final String contentId, final int relation) {
        RecordManager.sendUserRequest(contentId, relation, new ResultCallback() {
            @Override
            public void onResult(int code, final Object data) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view is checked only after the hop to the UI thread, so a view that
                        // is null by the time the task runs gets no call.
                        if (view != null) {
                            if (code == 1 && data instanceof AccountInfo) {
                                AccountInfo accountInfo = (AccountInfo) data;
                                // The uid is compared with the logged-in user id as strings.
                                // TextUtils.equals also counts two nulls as equal.
                                boolean isMine = accountInfo != null && TextUtils.equals(accountInfo.uid, UserAccountManager.instance.getUserId());

                                if (isMine) {
                                    UserAccountManager.instance.saveAccount(accountInfo);
                                }

                                view.onAccountUpdated(accountInfo);
                            } else {
                                view.onAccountUpdated(null);
                            }
                        }
                    }
                });
            }
        }, "");
    }
}
