package app.user.account.social.manager;

import com.app.common.http.HttpManager;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.model.db.DBSnsAcPo;
import com.app.user.account.social.view.BO.SnsAccountBO;

import java.util.ArrayList;
import java.util.List;

import app.braravel.bind.EditBindRequest;
import app.braravel.bind.GetBindRequest;
import app.braravel.bind.ReportBindRequest;
import app.braravel.face.cache.SnsAccountCache;
import app.db.manager.DbManager;
import de.greenrobot.event.EventBus;
import feed.ResultCallback;

/**
 * The social accounts bound to the current user: asks the server (/bind/get, /bind/report,
 * /bind/edit), keeps the SNS_ACCOUNT table in step and posts {@link SnsChangedEvent} after a
 * change. Callbacks get 1 on success, 3 while a list is being fetched, anything else on failure.
 */
public class SnsAccountManager {

    public static class Holder {
        public static final SnsAccountManager INSTANCE = new SnsAccountManager();
    }

    /** Posted on the EventBus after a bind, unbind or privacy change has been saved. */
    public static class SnsChangedEvent {
    }

    /**
     * The accounts stored in SNS_ACCOUNT, as shown on the connect screen; empty if none.
     */
    public List<SnsAccountBO> loadLocalAccounts() {
        List<SnsAccountBO> accounts = new ArrayList<>();
        SnsAccountCache cache = DbManager.getSession();
        List<DBSnsAcPo> rows = cache != null ? cache.getAccounts() : null;
        if (rows != null) {
            for (DBSnsAcPo row : rows) {
                accounts.add(RecordManager.toSnsAccountBO(row));
            }
        }
        return accounts;
    }

    /**
     * Reports 3 at once, then 1 with the stored list when the server answers, or the failure
     * code with null.
     */
    public void requestAccounts(AccountInfo accountInfo, final ResultCallback callback) {
        if (callback != null) {
            callback.onResult(3, null);
        }
        syncAccount(accountInfo, callback);
    }

    /**
     * Asks the server for the bound accounts; reports 1 with the stored list, or the failure code
     * with null.
     */
    public void syncAccount(AccountInfo accountInfo, final ResultCallback callback) {
        HttpManager.getInstance().sendMessage(new GetBindRequest(true, accountInfo, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (callback != null) {
                    callback.onResult(code, code == 1 ? loadLocalAccounts() : null);
                }
            }
        }));
    }

    /**
     * Reports a newly bound account to the server; on success it is stored and SnsChangedEvent is
     * posted. The callback gets the code and the account.
     */
    public void bindAccount(AccountInfo accountInfo, final SnsAccountBO account, final ResultCallback callback) {
        HttpManager.getInstance().sendMessage(new ReportBindRequest(true, accountInfo, account, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (code == 1) {
                    saveAndNotify(account);
                }
                if (callback != null) {
                    callback.onResult(code, account);
                }
            }
        }));
    }

    /**
     * Changes the bind status ("1" bound, "2" unbound) of account, keeping its isShow flag; on
     * success the row is stored and SnsChangedEvent is posted.
     */
    public void updateBindStatus(String isShow, final String bindStatus, final SnsAccountBO account,
                                 final ResultCallback callback) {
        HttpManager.getInstance().sendMessage(new EditBindRequest(true, isShow, bindStatus, account, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (code == 1) {
                    account.bindStatus = bindStatus;
                    saveAndNotify(account);
                }
                if (callback != null) {
                    callback.onResult(code, account);
                }
            }
        }));
    }

    /**
     * Shows ("1") or hides ("2") the account on the user's profile; on success the row is stored
     * and SnsChangedEvent is posted.
     */
    public void updatePrivacy(final String isShow, final SnsAccountBO account, final ResultCallback callback) {
        HttpManager.getInstance().sendMessage(new EditBindRequest(true, isShow, account.bindStatus, account, new ResultCallback() {
            @Override
            public void onResult(int code, Object obj) {
                if (code == 1) {
                    account.isPublic = isShow;
                    saveAndNotify(account);
                }
                if (callback != null) {
                    callback.onResult(code, account);
                }
            }
        }));
    }

    public void saveAndNotify(SnsAccountBO account) {
        DbManager.getSession().dao.insertOrReplace(RecordManager.toDbSnsAcPo(account));
        EventBus.getDefault().post(new SnsChangedEvent());
    }
}
