package app.braravel.face.account;

import com.app.user.account.AccountInfo;
import com.ralviria.recordlib.service.util.LogHelper;

import app.user.account.social.manager.SnsAccountManager;
import de.greenrobot.event.EventBus;
import feed.ResultCallback;

/**
 * Result of the social-account sync that SessionManager starts after a login. Code 1 means the
 * server answered and the stored accounts are current, so SnsChangedEvent is posted for the
 * screens that list them; any other code is only logged.
 */
public class AccountCallback implements ResultCallback {

    public final SnsAccountManager snsAccountManager;
    public final AccountInfo accountInfo;

    public AccountCallback(SnsAccountManager snsAccountManager, AccountInfo accountInfo) {
        this.snsAccountManager = snsAccountManager;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onResult(int code, Object obj) {
        if (code == 1) {
            EventBus.getDefault().post(new SnsAccountManager.SnsChangedEvent());
        } else {
            LogHelper.d("AccountCallback", "sync social accounts failed, code = " + code
                    + ", uid = " + (accountInfo == null ? "" : accountInfo.uid));
        }
    }
}
