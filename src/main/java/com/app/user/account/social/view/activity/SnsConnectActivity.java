/*
 * Lists the current user's social accounts and lets them connect, manage or open each one.
 * onCreate builds the first rows from locally stored accounts, filters them by the "key_source"
 * extra and asks SnsAccountManager for fresh data. Fetched results reach resultListener, which
 * posts to the main-thread handler and refills the same accounts list the adapter holds. Activity
 * and permission results are passed on to the adapter's current connector. The activity registers
 * on the greenrobot EventBus in onCreate and unregisters in onDestroy, which first posts an
 * InstagramBindChangedEvent if the Instagram bind status differs from the one read at creation.
 */
package com.app.user.account.social.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.app.live.activity.BaseActivity;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.model.db.DBSnsAcPo;
import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.account.social.view.adapter.SnsConnectAdapter;
import com.app.user.login.view.ui.ActCustomTitleLayout;
import com.app.util.PermissionUtil;
import com.nujoom.live.R;

import app.core.common.util.FeatureSwitch;
import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.core.user.account.InstagramBindChangedEvent;
import app.user.login.social.LoginHandler;
import app.user.account.social.manager.SnsAccountManager;
import app.user.login.social.email.EmailBindHandler;
import app.user.login.social.google.GoogleBindHandler;
import app.user.login.social.phone.PhoneBindHandler;
import app.core.user.account.social.view.connect.SnsConnectResultCallback;
import app.core.user.account.social.view.connect.SnsTitleClickListener;
import app.db.manager.DbManager;

import java.util.ArrayList;
import java.util.List;

public class SnsConnectActivity extends BaseActivity {
    /**
     * Besides drawing rows, the adapter owns the connector that onActivityResult and
     * onRequestPermissionsResult forward results to.
     */
    public SnsConnectAdapter adapter = null;
    public ListView listView = null;
    public ActCustomTitleLayout titleLayout = null;
    public AccountInfo accountInfo = null;
    public int source;
    /**
     * This is the same list object the adapter holds, because onCreate passes it to the adapter
     * constructor; refreshes clear and refill it in place so notifyDataSetChanged shows the new
     * rows.
     */
    public List<SnsAccountBO> accounts = null;
    /**
     * Read once before anything on this screen can change a bind, so onDestroy can tell whether
     * Instagram was bound or unbound in the meantime.
     */
    public boolean initialInstagramBound; // initial bind status
    /**
     * Built during field initialisation on the thread that creates the activity, so runnables
     * posted by resultListener run on the UI thread.
     */
    public Handler handler = new Handler() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_connect);

        // Taken before the list is built or any fetch starts, so it reflects the stored state on
        // entry.
        initialInstagramBound = isInstagramBound();

        titleLayout = (ActCustomTitleLayout) findViewById(R.id.layout_title);

        titleLayout.addTitleBack();
        titleLayout.addTitleText();
        titleLayout.setTitleText(getString(R.string.me_connect_social_account_new));

        SnsTitleClickListener connectTitleClickHandler = new SnsTitleClickListener(this);
        titleLayout.setOnComponentClicked(connectTitleClickHandler);

        listView = (ListView) findViewById(R.id.list_sns);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, and a null intent leaves source at its default of 0.
            source = intent.getIntExtra("key_source", 0);
        }
        // Every requestAccounts call on this screen reuses this one cloned account, including the
        // ones made from onEventMainThread.
        accountInfo = UserAccountManager.instance.getCurrentAccount().clone();

        List<DBSnsAcPo> dbSnsAcPoList = DbManager.getSession().getAccounts();
        List<SnsAccountBO> snsAccounts = new ArrayList<SnsAccountBO>();
        if (dbSnsAcPoList != null) {
            for (int i = 0; i < dbSnsAcPoList.size(); i++) {
                // A row is dropped here only when the Facebook switch disables it and its name is
                // Facebook; every other name passes.
                if (!FeatureSwitch.isFacebookDisabled() ||
                        !TextUtils.equals(dbSnsAcPoList.get(i).getSnsName(),
                                SocialConst.SnsName.Facebook.name)) {
                    snsAccounts.add(new SnsAccountBO(dbSnsAcPoList.get(i).getSnsName(), dbSnsAcPoList.get(i).getUid(),
                            dbSnsAcPoList.get(i).getSnsUid(), dbSnsAcPoList.get(i).getUserName(),
                            dbSnsAcPoList.get(i).getSnsLink(), dbSnsAcPoList.get(i).getSnsAccessToken(),
                            dbSnsAcPoList.get(i).getBindStatus(), dbSnsAcPoList.get(i).getIsPublic(),
                            ""));
                }
            }
        }
        accounts = snsAccounts;
        // Applies the per-source rules before the adapter sees the list; the adapter constructor
        // then removes the first YouTube entry from this same list.
        accounts = filterAccounts(accounts);
        adapter = new SnsConnectAdapter(this, accounts, source);

        // Set before any row can be tapped, because createConnector passes adapter.listener into
        // the bind handlers.
        adapter.listener = resultListener;
        listView.setAdapter(adapter);
        // The local rows stay on screen until this fetch reports back through
        // SnsConnectResultCallback.
        SnsAccountManager.Holder.INSTANCE.requestAccounts(accountInfo,
                new SnsConnectResultCallback(this));

        // Needed for onEventMainThread to receive SnsChangedEvent; it is paired with the
        // unregister in onDestroy.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Result codes: 1 carries a List of SnsAccountBO in data, 3 means work has started, and any
     * other value counts as failure.
     */
    public ResultCallback resultListener = new ResultCallback() {

        @Override
        public void onResult(int result, Object data) {
            // Results arriving after finish() are dropped so no dialog or list work touches a
            // closing screen.
            if (isFinishing()) {
                return;
            }
            if (result == 1) {
                // UI work is posted to the main-thread handler because callers may report from
                // another thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(SnsConnectActivity.this, false);
                        refreshAccounts(SnsConnectActivity.this, data);
                    }
                });
            } else if (result == 3) {
                // Shows the loading indicator, which also blocks the back button until a later
                // result hides it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(SnsConnectActivity.this, true);
                    }
                });
            } else {
                // Every other code hides the indicator and shows a failure toast without touching
                // the list.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(SnsConnectActivity.this, false);
                        showToastText(SnsConnectActivity.this.getString(R.string.connect_failure));
                    }
                });
            }
        }
    };

    /**
     * Casts data to a List of SnsAccountBO, filters it with the activity's source, then clears and
     * refills activity.accounts so the adapter, which holds that same list, redraws it.
     */
    public static void refreshAccounts(SnsConnectActivity activity, Object data) {
        List<SnsAccountBO> accounts = activity.filterAccounts((List<SnsAccountBO>) data);
        activity.accounts.clear();
        activity.accounts.addAll(accounts);
        activity.adapter.notifyDataSetChanged();
    }

    public static void setProgressVisible(SnsConnectActivity activity, boolean visible) {
        if (visible) {
            activity.showLoadingDefault();
        } else {
            activity.hideLoading();
        }
    }

    /**
     * Sources 0 and 1 keep every name except Email, Phone, Instagram and, when the switch disables
     * it, Facebook. Source 2 keeps only Phone, plus Email unless the login type code is 108. Any
     * other source gives an empty list. For example, source 2 with Twitter, Phone and Email and
     * login code 108 yields just Phone.
     */
    public final List filterAccounts(List<SnsAccountBO> snsAccounts) {
        List<SnsAccountBO> filterSnsAccounts = new ArrayList<SnsAccountBO>();
        if (source == 0) {
            for (int i = 0; i < snsAccounts.size(); i++) {
                if (!(snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Email.name)) &&
                        !(snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Phone.name))
                        && !(snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Instagram.name))
                        && !(FeatureSwitch.isFacebookDisabled() &&
                        snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Facebook.name))) {
                    filterSnsAccounts.add(snsAccounts.get(i));
                }
            }
        } else if (source == 1) {
            for (int i = 0; i < snsAccounts.size(); i++) {
                if (!(snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Phone.name)) &&
                        !(snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Email.name))
                        && !(snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Instagram.name))
                        && !(FeatureSwitch.isFacebookDisabled() &&
                        snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Facebook.name))) {
                    filterSnsAccounts.add(snsAccounts.get(i));
                }
            }
        } else if (source == 2) {
            for (int i = 0; i < snsAccounts.size(); i++) {
                if ((snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Phone.name))) {
                    filterSnsAccounts.add(snsAccounts.get(i));
                } else if (UserAccountManager.instance.getCurrentAccount().loginType.code != 108 &&
                        (snsAccounts.get(i).snsName.equals(SocialConst.SnsName.Email.name))) {
                    filterSnsAccounts.add(snsAccounts.get(i));
                }

            }
        }

        // A new list is returned and the input list is left unchanged.
        return filterSnsAccounts;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Re-reads the stored accounts, so binds made on this screen are counted.
        boolean bound = isInstagramBound();
        if (bound != initialInstagramBound) {
            // Posted only when the status actually changed since onCreate.
            de.greenrobot.event.EventBus.getDefault().post(new InstagramBindChangedEvent(bound));
        }

        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Scans every stored row and returns true if any Instagram row has bindStatus "1". A null or
     * empty store gives false.
     */
    public final boolean isInstagramBound() {
        final List<DBSnsAcPo> dbSnsAcPoList = DbManager.getSession().getAccounts();
        boolean isBound = false;
        if (dbSnsAcPoList != null && !dbSnsAcPoList.isEmpty()) {
            for (int i = 0; i < dbSnsAcPoList.size(); i++) {
                final SnsAccountBO account = RecordManager.toSnsAccountBO(dbSnsAcPoList.get(i));
                final String instagram = SocialConst.SnsName.Instagram.name;
                if (account.snsName.equals(instagram) && account.bindStatus.equals("1")) {
                    isBound = true;
                }
            }
        }

        return isBound;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler last created by the adapter; it is null if no row or settings icon has been
        // tapped yet.
        LoginHandler connector = adapter.connector;
        if (connector != null) {
            // For phone and email binds the list is rebuilt from the database before the result is
            // forwarded; filterAccounts applies the Facebook switch for sources 0 and 1.
            if (connector instanceof PhoneBindHandler ||
                    connector instanceof EmailBindHandler) {
                List<SnsAccountBO> accounts = new ArrayList<SnsAccountBO>();
                List<DBSnsAcPo> dbSnsAcPoList = DbManager.getSession().getAccounts();
                if (dbSnsAcPoList != null) {
                    for (int i = 0; i < dbSnsAcPoList.size(); i++) {
                        accounts.add(RecordManager.toSnsAccountBO(dbSnsAcPoList.get(i)));
                    }
                }
                accounts = filterAccounts(accounts);
                this.accounts.clear();
                this.accounts.addAll(accounts);
                adapter.notifyDataSetChanged();
            }
            // Every connector type gets the result, not only phone and email.
            connector.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled; other codes just reach the base class.
        if (requestCode == 0) {
            // If any contacts permission is still denied, a denial dialog is posted instead of
            // continuing the bind.
            if (PermissionUtil.isAnyPermissionDenied(PermissionUtil.CONTACTS_PERMISSIONS)) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PermissionUtil.showPermissionDeniedDialog(SnsConnectActivity.this,
                                PermissionUtil.CONTACTS_PERMISSIONS, false, 291, null);
                    }
                });
                return;
            }

            LoginHandler connector = adapter.connector;
            // Once permission is granted, a pending Google bind is started and reported with the
            // same codes the adapter uses when a Google bind is tapped.
            if (connector != null && connector instanceof GoogleBindHandler) {
                connector.start();
                LoginHandler.report(2, 3);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading indicator is visible, for example after result code 3.
        if (isLoading()) {
            return;
        }
        super.onBackPressed();
    }

    public void onEventMainThread(SnsAccountManager.SnsChangedEvent event) {
        // Any account change triggers a new fetch with the same cloned accountInfo; results arrive
        // through SnsConnectResultCallback.
        SnsAccountManager.Holder.INSTANCE.requestAccounts(accountInfo,
                new SnsConnectResultCallback(this));
    }
}
