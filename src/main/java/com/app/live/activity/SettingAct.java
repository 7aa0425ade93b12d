/*
 * Settings screen whose onCreate wires its rows to their actions: a web account page, about,
 * update check or store, blacklist, logout with confirmation, notifications, a social page,
 * general settings, a rating dialog, an invite page, cache cleanup and a host check. The invite
 * link is read from remote config once and kept in inviteLink for its row's click handler. Rating
 * and invite rows are hidden by config or an empty link, and onResume hides the social page row
 * each time the screen comes back. Cache cleanup gathers directory paths on the main thread,
 * deletes them through a background handler and reports back through mainHandler.
 */
package com.app.live.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.BloodEyeApplication;
import com.app.audio.webview.CommonWebViewActivity;
import com.app.audio.webview.bean.H5ParamAct;
import com.app.http.check.HostCheckActivity;
import com.app.letter.view.activity.BlacklistActivity;
import com.app.notification.NotificationManagerAct;
import com.app.security.util.MyAlertController;
import com.app.user.AboutActivity;
import com.app.user.dialog.RatingDialog;
import com.app.view.ServerFrescoImage;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.base.AppInfo;
import feed.ResultCallback;
import app.context.AppContext;
import app.core.base.stats.EventReporter;
import app.base.resource.AppContextHolder;
import app.core.common.thread.TaskRunner;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.callback.WebViewCacheUtils;
import app.ui.dialog.AlertDialogCompat;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;
import app.live.splash.ClearCacheConfirmListener;
import app.live.splash.ClearCacheDismissListener;
import app.live.splash.SettingCancelListener;
import app.crash.PrefsHelper;
import app.chance.CacheFileCleaner;
import app.chance.ClearCacheTask;
import app.chance.ReportManager;
import app.webview.links.WebPageLinks;
import app.router.Router;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingAct extends BaseActivity {

    public static final int DEFAULT_FLAG          = 0;

    /**
     * Final invite URL with area and language parameters added; empty when config has no link,
     * which also hides the invite row.
     */
    public String     inviteLink;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);

        // A configured link ending in a slash, such as .../invite/, loses the slash and becomes
        // .../invite? followed by the area and language parameters; an empty link is left empty.
        String link = AppUtils.getConfigString("invite", "invite_link", "");
        if (!TextUtils.isEmpty(link)) {
            if (link.endsWith("/")) {
                link = link.substring(0, link.length() - 1);
            }
            link = link.concat("?").concat(NetDiagUtils.buildAreaLangParams());
        }
        inviteLink = link;

        View titleView = findViewById(com.facebook.R.id.title);
        View closeBtn = findViewById(R.id.left_area);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView backButton = (TextView) findViewById(R.id.title_left);
        backButton.setVisibility(View.GONE);
        TextView textViewTitle = (TextView) findViewById(R.id.title_text);
        textViewTitle.setText(R.string.action_settings_new);
        textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textViewTitle.setVisibility(View.VISIBLE);
        TextView viewServiceAddress = (TextView) findViewById(R.id.title_right);
        viewServiceAddress.setVisibility(View.GONE);
        ServerFrescoImage mServerImageView = (ServerFrescoImage) findViewById(R.id.item_account_safety_img);
        TextView mServerAccountText = (TextView) findViewById(R.id.item_account_safety_desc);
        // Opens the account page in the in-app web view with its title bar, then reports a status
        // event.
        findViewById(R.id.item_account_safety).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5ParamAct.Builder builder = H5ParamAct.newBuilder();
                builder.url = WebPageLinks.accountUrl;
                builder.isShowTitleBar = true;
                CommonWebViewActivity.launch(SettingAct.this, builder.build());
                ReportManager.reportStatus(152801);
            }
        });
        View mAboutItem = findViewById(R.id.item_about);
        TextView mVscode = (TextView) findViewById(R.id.item_about_vscode);
        mVscode.setText("1.5.35");
        mAboutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingAct.this, AboutActivity.class);
                startActivity(intent);
            }
        });
        View mUpdateItem = findViewById(R.id.item_update);
        mVscode = (TextView) findViewById(R.id.item_update_vscode);
        mVscode.setText("1.5.35");
        mUpdateItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Update details held by BaseActivity decide the path: with pending update info,
                // the update flow runs; without it, the store page for this package opens.
                boolean hasNew = BaseActivity.getUpdateInfo() != null;
                if (hasNew) {
                    checkUpdate(true);
                } else {
                    DeviceUtils.openAppStore(BloodEyeApplication.instance, AppInfo.getPackageName());
                }
            }
        });
        findViewById(R.id.item_black_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = SettingAct.this;
                if (context != null) {
                    context.startActivity(BaseActivity.createIntent(context, BlacklistActivity.class));
                }
            }
        });
        findViewById(R.id.item_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-element array, so the anonymous classes can share one mutable flag; the same
                // array goes to both the confirm and the dismiss listeners.
                final boolean[] clickConfirm = new boolean[1];
                AlertDialogCompat.Builder mBuilder = new AlertDialogCompat.Builder(SettingAct.this);
                mBuilder.setMessage(R.string.confirm_logout_text);
                SettingCancelListener cancelListener = new SettingCancelListener(SettingAct.this);
                MyAlertController.AlertParams params = mBuilder.params;
                params.negativeButtonText = params.context.getText(R.string.cancel);
                mBuilder.params.negativeButtonListener = cancelListener;
                final ClearCacheConfirmListener confirmListener = new ClearCacheConfirmListener( SettingAct.this, clickConfirm);
                // The logout event is reported with the current account uid before the prefs reset
                // and the confirm listener's own work.
                mBuilder.setPositiveButton(R.string.confirm_logout_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Prefs are reset only once the user confirms, before the logout runs.
                        EventReporter.reportLogout(UserAccountManager.instance.getCurrentAccount().uid);
                        PrefsHelper.getInstance(AppContext.getContext()).reset();
                        confirmListener.onClick(d, which);
                    }
                });
                AlertDialogCompat dialog = mBuilder.create();
                // A tap outside dismisses the dialog, which reaches the dismiss listener just like
                // the cancel button.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The dismiss listener is attached after show but sees the same clickConfirm flag
                // the confirm listener received.
                dialog.setOnDismissListener(new ClearCacheDismissListener(SettingAct.this, clickConfirm));
            }
        });
        View messageBtn = findViewById(R.id.item_notications);
        messageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingAct.this, NotificationManagerAct.class));
            }
        });
        findViewById(R.id.item_like_us_on_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The base context is not an Activity, which is why both intents below carry
                // FLAG_ACTIVITY_NEW_TASK.
                Context context = SettingAct.this.getBaseContext();

                Intent intentToFb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
                intentToFb.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The app page intent is used only when some activity can handle it; otherwise the
                // web page is tried, and if nothing handles either, the click does nothing.
                List<ResolveInfo> fblist = context.getPackageManager().queryIntentActivities(intentToFb, 65536);
                if (fblist != null && fblist.size() > 0) {
                    DeviceUtils.startActivitySafely(context, intentToFb);
                } else {
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage/"));
                    intentBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    List<ResolveInfo> browserlist = context.getPackageManager().queryIntentActivities(intentBrowser, 65536);
                    if (browserlist != null && browserlist.size() > 0) {
                        DeviceUtils.startActivitySafely(context, intentBrowser);
                    }
                }
            }
        });
        View mNormalSettingBtn = findViewById(R.id.layout_normal);
        mNormalSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SettingAct.this;
                Intent intent = new Intent();
                // NEW_TASK is added only for a non-Activity context, where starting an activity
                // requires a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setClass(context, NormalSettingActivity.class);
                context.startActivity(intent);
            }
        });

        // The rating row works only when remote config sets update_rating to exactly 1; any other
        // value, including the default 0, hides it.
        boolean hasConfig = AppUtils.getConfigInt("versionupdate", "update_rating", 0) == 1;
        if (hasConfig) {
            View ratingBtn = findViewById(R.id.item_rating);
            ratingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final RatingDialog curRating = new RatingDialog(
                            SettingAct.this,
                            true,
                            1);
                    // The dialog is shown only if it was created and is not already visible, so
                    // repeated taps do not stack it.
                    if (null != curRating.dialog && !curRating.dialog.isShowing()) {
                        curRating.dialog.show();
                    }
                    app.util2.AppUtils.trackRateUs(1, 1, 0, UserAccountManager.instance.getUserId());
                }
            });
        }else{
            View ratingBtn = findViewById(R.id.item_rating);
            ratingBtn.setVisibility(View.GONE);
        }

        View inviteBtn = findViewById(R.id.item_invite);
        // The click listener below is still attached, but a hidden row receives no clicks.
        if (TextUtils.isEmpty(inviteLink)) {
            inviteBtn.setVisibility(View.GONE);
        } else {
            inviteBtn.setVisibility(View.VISIBLE);
        }
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.InstanceHolder.instance.openWebPage(SettingAct.this, inviteLink);
            }
        });
        ImageView img_sns_01 = (ImageView) findViewById(R.id.img_sns_01);
        ImageView img_sns_02 = (ImageView) findViewById(R.id.img_sns_02);
        ImageView img_sns_03 = (ImageView) findViewById(R.id.img_sns_03);
        ImageView img_social_account_new = (ImageView) findViewById(R.id.img_social_account_new);
        findViewById(R.id.item_clean_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator stays up until the background deletion calls fileCallback.
                showLoadingDefault();
                final long time1 = System.currentTimeMillis();
                final CacheFileCleaner clientFileCleaner = new CacheFileCleaner();
                // Called from the background deletion task, so UI work is posted to mainHandler
                // before hiding the loading view and showing the toast.
                ResultCallback fileCallback = new ResultCallback() {
                    @Override
                    public void onResult(final int code, final Object data) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.showResToast(BloodEyeApplication.instance, R.string.clear_data_over, Toast.LENGTH_SHORT);
                            }
                        });
                    }
                };
                // Each cache folder is listed under both the internal and the external app
                // directories, so copies in either place are removed.
                String eyeShotFilesDir = CommonHelper.appendTwoBuild(new StringBuilder(),clientFileCleaner.filesDir , "/eye_shot_cache");
                String eyeShotExternalFilesDir = CommonHelper.appendTwoBuild(new StringBuilder(),clientFileCleaner.externalFilesDir , "/eye_shot_cache");
                ArrayList<String> fileList = new ArrayList<>();
                fileList.add(eyeShotExternalFilesDir);
                fileList.add(eyeShotFilesDir);
                String mediaCacheDir = CommonHelper.appendTwoBuild(new StringBuilder(),clientFileCleaner.cacheDir , "/media-cache");
                // Some paths are joined with plain concatenation and others through CommonHelper,
                // but each result is the base directory followed by the folder name.
                String mediaCacheExternalDir =  clientFileCleaner.externalCacheDir + "/media-cache";
                fileList.add(mediaCacheExternalDir);
                fileList.add(mediaCacheDir);
                String videoTmpDir = CommonHelper.appendTwoBuild(new StringBuilder(),clientFileCleaner.filesDir , "/video_tmp");
                String videoTmpExternalDir =  clientFileCleaner.externalFilesDir + "/video_tmp";
                fileList.add(videoTmpExternalDir);
                fileList.add(videoTmpDir);
                String musicDir = CommonHelper.appendTwoBuild(new StringBuilder(),clientFileCleaner.filesDir , "/Music");
                String musicExternalDir = clientFileCleaner.externalFilesDir + "/Music";
                fileList.add(musicDir);
                fileList.add(musicExternalDir);

                // Music and shareDownload paths also come from the shared context holder, in both
                // internal and external form.
                AppContextHolder mAppContextHolder = AppContextHolder.Holder.INSTANCE;
                String musicDir1 = mAppContextHolder.getDirPath("Music", false);
                String musicExternalDir2 = mAppContextHolder.getDirPath("Music", true);
                fileList.add(musicDir1);
                fileList.add(musicExternalDir2);

                String shareDir1 = mAppContextHolder.getDirPath("shareDownload", false);
                String shareExternalDir2 = mAppContextHolder.getDirPath("shareDownload", true);
                fileList.add(shareDir1);
                fileList.add(shareExternalDir2);
                // The holder's path cache is emptied once the lookups above have read from it.
                mAppContextHolder.pathCache.clear();

                // WebView caches are cleared on the task runner's executor, apart from the file
                // deletion below.
                WebViewCacheUtils.clear(TaskRunner.executor,true);

                // The list holds twelve paths at this point; they are all handed to one
                // ClearCacheTask on the background handler.
                if (fileList.size() != 0) {
                    BackgroundExecutor.getHandler().
                            post(new ClearCacheTask(clientFileCleaner,fileList,fileCallback));
                }
                long time2 = System.currentTimeMillis();
            }
        });
        findViewById(R.id.item_host_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent Showintent = new Intent(SettingAct.this, HostCheckActivity.class);
                startActivity(Showintent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        new ContentValues();
        // Runs on every resume, so the social page row is hidden whenever the screen is shown.
        findViewById(R.id.item_like_us_on_facebook).setVisibility(View.GONE);
    }


}
