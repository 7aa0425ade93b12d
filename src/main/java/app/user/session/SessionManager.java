package app.user.session;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.apollo.ext.TaskSystem;
import com.app.cms_cloud_config.base.BaseParamsConfig;
import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;
import com.app.letter.view.BO.GroupDetailBo;
import com.app.live.utils.cloudconfig.CloudParamsConfig;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.model.db.DBSnsAcPo;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.util.BugReportUtil;
import com.ralviria.recordlib.service.util.LogHelper;
import com.live.imutil.IMManager;
import com.sobot.chat.utils.NotificationUtils;

import app.push.FcmReportTask;
import app.push.PushSyncTask;
import app.pelreto.pull.CmsPullManager;
import app.config.store.ConfigStore;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.db.manager.DbManager;
import app.feedback.ping.DeviceUtils;
import app.letter.chat.LetterDispatcher;
import app.letter.chat.SyncRunnable;
import app.toast.LiveConfig;
import app.live.splash.EmptyPlaceholder;
import app.login.session.LoginSessionManager;
import app.data.job.MsgDbHelper;
import app.msg.ui.MessageListPresenter;
import app.msg.ui.UnreadRefreshTask;
import app.net.okhttp.OkHttpManager;
import app.net.request.UserAccountManager;
import app.net.queue.RequestQueueManager;
import app.toast.BackgroundExecutor;
import app.core.common.thread.TaskRunner;
import app.thread.ThreadUtils;
import visitor.login.ClearVisitorInfoTask;
import visitor.login.VisitorLoginManager;
import visitor.login.status.VoiceCheckManager;
import app.braravel.face.account.AccountCallback;
import app.user.account.social.manager.SnsAccountManager;
import app.braravel.face.cache.SnsAccountCache;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles user login/logout session lifecycle management
 * Dispatches login completion and logout events to various subsystems
 */
public class SessionManager {

    public static final String logTag;
    public static Handler mainHandler;
    static {
        logTag = "a";
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Tears down the signed-in state. Listeners are told (event 6) before the account is cleared.
     * The guest account is saved in its place, so the next start does not restore the signed-out
     * account. Every later step runs even if saving it fails, since that failure is only printed.
     */
    public static void clearSession() {
        UserAccountManager.instance.notifyListeners(6);
        // Clean up memory and file cached account
        UserAccountManager accountManager = UserAccountManager.instance;
        // Code that locks the manager never sees the brief null account. It sees either the old
        // account or the empty clone.
        synchronized (accountManager) {
            accountManager.currentAccount = null;
            try {
                accountManager.saveAccount(accountManager.guestAccount.clone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            accountManager.currentAccount = accountManager.guestAccount.clone();
        }
        UserAccountManager.lastUpdateTime = System.currentTimeMillis();
        // Cancel pending network requests
        HttpManager.getInstance();
        LogHelper.d(HttpManager.TAG, "cancelAll");
        // Pending and in-flight messages are flagged as cancelled (workers drop them) in one critical
        // section. notifyAll then wakes any worker waiting on the lock so it can observe the
        // change.
        RequestQueueManager requestQueue = RequestQueueManager.getInstance();
        synchronized (requestQueue.lock) {
            requestQueue.queue.cancelAll();
            RequestQueueManager.Worker[] workers = requestQueue.workers;
            for (int i = 0; i < workers.length; i++) {
                if (workers[i].currentMsg != null) {
                    workers[i].currentMsg.setCanceled(true);
                }
            }
            requestQueue.lock.notifyAll();
        }
        OkHttpManager okHttpManager = OkHttpManager.getInstance();
        for (Map.Entry<Call, HttpMsg> entry : okHttpManager.callMap.entrySet()) {
            entry.getKey().cancel();
            entry.getValue().setCanceled(true);
        }
        // The worker can be null; when present, only its queued items are flagged as cancelled.
        OkHttpManager.Worker worker = okHttpManager.worker;
        if (worker != null) {
            worker.queue.cancelAll();
        }
        // Clear token
        app.net.request.SessionManager tokenManager = app.net.request.SessionManager.instance;
        // The field is blanked first because the value persisted under "_tk" is read back from it,
        // so the empty token also survives a restart.
        tokenManager.token = "";
        ConfigStore.getInstance().putString("_tk", tokenManager.token);
        // Clear loginSession
        LoginSessionManager.instance.saveSession("");
        LoginSessionManager.instance.clear();
        IMManager.getInstance().reset();
        BackgroundExecutor.execute(new FcmReportTask());
        // Reset cached group detail
        LetterDispatcher letterDispatcher = LetterDispatcher.getInstance();
        GroupDetailBo groupDetail = new GroupDetailBo();
        // The group detail is swapped and its sync task queued while the dispatcher lock is held.
        synchronized (letterDispatcher) {
            letterDispatcher.groupDetail = groupDetail;
            ThreadUtils.execute(new SyncRunnable(letterDispatcher));
        }
        // Reset message list state
        MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
        // The unread refresh is queued before the counters below are zeroed and the presenter is
        // marked not loaded.
        ThreadUtils.execute(new UnreadRefreshTask(presenter));
        presenter.unreadCount = 0;
        presenter.unreadGroupCount = 0;
        presenter.updateUnreadCount(0, 0);
        presenter.loaded = false;
        presenter.notifyDataChanged();
        VoiceCheckManager.getInstance().fetchVoiceCheckList();
        PrefsHelper.getInstance(AppContext.application).setFlag(false);
        // Clear notification UI
        NotificationUtils.cancleAllNotification(BloodEyeApplication.instance);
        // Clean up task data and state
        TaskSystem.logout();
    }

    /**
     * Called when user login is successful
     * Dispatches account info and login state to various subsystems
     */
    public static void onLoginComplete(final AccountInfo accountInfo) {
        LogHelper.d(logTag, "onLoginComplete uid = " + (accountInfo == null ? "null" : accountInfo.uid) + ", thread = " + Thread.currentThread().getName());
        // A uid equal to the device Android ID is reported under code 2023; login still continues.
        if (TextUtils.equals(accountInfo.uid, DeviceUtils.getAndroidId(AppContext.application))) {
            BugReportUtil.reportBug(2023, 0, accountInfo.uid);
        }

        boolean isLoginNormalAutoEnter = false;
        // The snapshot is taken before saveAccount below replaces the stored account, so it
        // reflects the previous user.
        AccountInfo lastAccountInfo = UserAccountManager.instance.getCurrentAccount().clone();// Record old account info
        if (lastAccountInfo.loginType.code != 100) {
            // A same-user re-login is the only path that sets isLoginNormalAutoEnter, which later
            // skips the IM connect.
            if (TextUtils.equals(lastAccountInfo.uid, accountInfo.uid)) {// Same user as the previous account
                accountInfo.migrateType = 1;
                ThreadUtils.enqueue(new ClearVisitorInfoTask(VisitorLoginManager.instance));
                isLoginNormalAutoEnter = true;
            } else {// Other user, keep the token and store the old session info
                // The token and session are read before anything else here, and the same token is
                // written back.
                String token = app.net.request.SessionManager.instance.getToken();
                LoginSessionManager.SessionInfo sessionInfo = LoginSessionManager.instance.getSessionInfo();
                RecordManager.reportLogout(4, 0);

                accountInfo.migrateType = 2;
                app.net.request.SessionManager.instance.setToken(token);
                JSONObject object = new JSONObject();
                try {
                    // Null or empty fields are stored as "", so all three keys are present. On
                    // JSONException, whatever keys were already put are still saved.
                    object.put("sid", TextUtils.isEmpty(sessionInfo.sid) ? "" : sessionInfo.sid);
                    object.put("sso_token", TextUtils.isEmpty(sessionInfo.ssoToken) ? "" : sessionInfo.ssoToken);
                    object.put("access_token", TextUtils.isEmpty(sessionInfo.accessToken) ? "" : sessionInfo.accessToken);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogHelper.d(logTag, "saveAccountInfo error : " + e.getMessage());
                }
                LoginSessionManager.instance.saveSession(object.toString());
            }
        }
        // Pending email activation address and password are blanked, each with its own change
        // notification.
        PrefsHelper emailAddressPrefs = PrefsHelper.getInstance(AppContext.application);
        emailAddressPrefs.editor.putString("email_active_address", "");
        emailAddressPrefs.notifyChange("email_active_address", "");
        PrefsHelper emailPasswordPrefs = PrefsHelper.getInstance(AppContext.application);
        emailPasswordPrefs.editor.putString("email_active_password", "");
        emailPasswordPrefs.notifyChange("email_active_password", "");
        PrefsHelper.getInstance(AppContext.application).setLoginSource(1);
        app.util2.AppUtils.loginSensors(accountInfo);

        // Save user info
        UserAccountManager.instance.saveAccount(accountInfo);
        UserAccountManager.loginTime = System.currentTimeMillis();

        // Create message database tables
        MsgDbHelper.getInstance(BloodEyeApplication.instance).createTables();

        // Upload the third-party register head if one was saved
        if (accountInfo.isRegister) {
            final String headUrl = PrefsHelper.getInstance(BloodEyeApplication.instance)
                    .getString("third_reg_head", "");
            if (!TextUtils.isEmpty(headUrl)) {
                ThreadUtils.execute(new Runnable() {

                    @Override
                    public void run() {
                        ThirdHeadLoader.skipHeadUpload = false;
                        TaskRunner.execute(new ThirdHeadLoader(headUrl));
                    }
                });
            }
        }

        if (accountInfo.loginType.code == 101) {
            LiveConfig.getInstance();
        }

        // Synchronize social accounts
        SnsAccountManager snsAccountManager = SnsAccountManager.Holder.INSTANCE;
        SnsAccountCache snsCache = DbManager.getSession();
        // Every cached social account is deleted, taking the cache lock once per row. Rows are
        // skipped while the cache is closed.
        ArrayList<DBSnsAcPo> oldAccounts = snsCache.getAccounts();
        if (oldAccounts != null) {
            for (int i = 0; i < oldAccounts.size(); i++) {
                DBSnsAcPo po = oldAccounts.get(i);
                synchronized (snsCache) {
                    if (snsCache.tableExists()) {
                        snsCache.dao.delete(po);
                    }
                }
            }
        }
        // Defaults are inserted only if the re-read finds no rows. If deletes were skipped because
        // the cache was closed, nothing is inserted.
        ArrayList<DBSnsAcPo> accounts = snsCache.getAccounts();
        if (accounts == null || accounts.size() == 0) {
            // Insert an empty entry for each social platform
            String uid = UserAccountManager.instance.getCurrentAccount().uid;
            // One placeholder row is created for each platform index 0 to 5, with the current uid
            // and all other fields empty.
            for (int i = 0; i < 6; i++) {
                DBSnsAcPo po = new DBSnsAcPo(SocialConst.getPlatform(i), uid, "", "", "", "", "", "");
                synchronized (snsCache) {
                    if (snsCache.tableExists()) {
                        de.greenrobot.dao.AbstractDao dao = snsCache.dao;
                        // The INSERT OR REPLACE statement is compiled on first use and kept by
                        // greenDAO for reuse.
                        dao.insertOrReplace(po);
                    }
                }
            }
        }
        AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount().clone();
        snsAccountManager.syncAccount(currentAccount, new AccountCallback(snsAccountManager, currentAccount));

        // If the previous account was another user, connect to IM
        if (!isLoginNormalAutoEnter) {
            IMManager.getInstance().connect();
        }
        PrefsHelper loginPrefs = PrefsHelper.getInstance(BloodEyeApplication.instance);
        loginPrefs.editor.putBoolean("login_complete_once", true);
        loginPrefs.notifyChange("login_complete_once", Boolean.TRUE);
        BackgroundExecutor.execute(new PushSyncTask());

        // Pull cloud config
        BaseParamsConfig params = new CloudParamsConfig();
        // Cloud config is loaded from the file first, then requested from the network. The data
        // change flag lets this load run although start-up already loaded once.
        params.dataChangedState = 1;
        CmsPullManager.getInstance().loadFromFile(params);
        CmsPullManager.getInstance().loadFromNet();

        de.greenrobot.event.EventBus.getDefault().post(new EmptyPlaceholder());

        VoiceCheckManager.getInstance().fetchVoiceCheckList();

        // Pull task configuration
        TaskSystem.fetchTaskList();
    }

    /**
     * clearSession always runs on the main looper. It runs inline when already there; otherwise it
     * is posted and runs after this method returns.
     */
    public static void onLogoutComplete() {
        LogHelper.d(logTag, "onLogoutComplete, thread = " + Thread.currentThread().getName());
        if (Looper.myLooper() == mainHandler.getLooper()) {
            clearSession();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SessionManager.clearSession();
                }
            });
        }
    }
}
