/*
 * Base activity for the app's screens: it applies slide transitions chosen by intent extras,
 * reports lifecycle events to the application instance, and times each page with a
 * PageTimingRecord. In onStart it registers a home-key receiver and a screen-state receiver. Those
 * receivers are dropped again on home or recent-apps presses, or in onDestroy. checkUpdate reads
 * the update config, asks for storage and install-source permissions, starts a download thread
 * and, when the download succeeds, launches the package installer. Permission results come back
 * through onRequestPermissionsResult and onActivityResult, which call checkUpdate(true) again. A
 * loading view created on first use and a set of toast helpers report progress, and calls made off
 * the main thread are posted to the main looper.
 */
package com.app.live.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

import com.app.BloodEyeApplication;
import com.app.livecommon.R;
import com.ralviria.recordlib.service.util.LogHelper;

import app.core.PostStartActiveReporter;
import app.context.AppContext;
import app.base.AppInfo;
import app.core.base.util.DensityUtil;
import app.thread.ThreadUtils;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.chance.AppServiceImpl;
import app.chance.LocaleUtil;
import app.chance.PageTimingRecord;
import app.letter.message.AppUtils;
import app.live.splash.ActivityNullCheckTask;
import app.startup2.SplashAdPresenter;
import app.cache.task.EventTracker;
import app.update.DownloadListener;
import app.core.update.InstallLauncher;
import app.update.UpdateDownloadTask;
import app.update.UpdateInfo;
import app.update.UpdateManager;
import app.net.request.UserAccountManager;
import app.user.login.widget.LoadingView;


import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses inherit every lifecycle override below. The receiver flags, the timing record and the
 * handler cleanup only stay consistent when those overrides still run their super calls.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The update download listener of an activity; the downloader reads the activity from it to
     * show the progress and to stop once the activity is gone.
     */
    public abstract static class UpdateDownloadListener implements DownloadListener {
        public final BaseActivity activity;

        public UpdateDownloadListener(BaseActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Value and parameter type of an argument for a reflective call.
     */
    public static final class ObjectClassPair {
        public final Object target;
        /**
         * Used as the parameter type in the getDeclaredMethod lookup, so it must be the declared
         * parameter type (IBinder in onDestroy), not the runtime class of target.
         */
        public final Class type;

        public ObjectClassPair(Object o, Class t) {
            target = o;
            type = t;
        }
    }

    /**
     * One tag for the base class, so log lines from every subclass share it and name the concrete
     * class in the message instead.
     */
    public static final String TAG = BaseActivity.class.getCanonicalName();
    /**
     * Read in onCreate with a default of true, so a missing extra still plays the enter slide;
     * callers must put false to suppress it.
     */
    public static final String EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE =
            "extra_override_pending_transition_oncreate";
    /**
     * When true, onCreate applies the exit slide pair as the opening animation.
     */
    public static final String EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE_RIGHT =
            "extra_override_pending_transition_oncreate_right";
    /**
     * When true, onCreate applies the exit pair, and finishWithTransition plays the enter pair
     * after the exit one.
     */
    public static final String EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE_LEFT =
            "extra_override_pending_transition_oncreate_left";
    /**
     * When true, onCreate uses the slide-from-top animation.
     */
    public static final String EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE_TOP =
            "extra_override_pending_transition_oncreate_top";

    /**
     * Byte extra written by createIntentWithPage and read back by readPageFrom; createIntent
     * writes 0.
     */
    public static final String EXTRA_PAGEFROM = "extra_pagefrom";

    /**
     * Set at the end of onDestroy; checkUpdate returns early once it is set.
     */
    public boolean destroyed = false;
    /**
     * True between ACTION_DOWN and the next UP, CANCEL or OUTSIDE seen in dispatchTouchEvent.
     */
    public boolean touchDown = false;
    /**
     * Off by default; when on, a touch down outside every view in touchViews hides the soft
     * keyboard.
     */
    public boolean hideKeyboardOnTouch = false;
    /**
     * Views whose on-screen area keeps the keyboard open. addTouchView fills it without
     * duplicates, and onDestroy clears it.
     */
    public List<View> touchViews = new ArrayList<>();
    /**
     * Reused for every hit test in dispatchTouchEvent, so a touch does not allocate a new Rect.
     */
    public Rect tempRect = new Rect();
    /**
     * Its pending callbacks, including the delayed null check posted in onResume, are removed in
     * onDestroy.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate with the subclass's simple name; updateStatFocus finishes it on focus
     * gain.
     */
    public PageTimingRecord statHelper;
    /**
     * Null until ensureLoadingHelper first runs; once created it is kept for the life of the
     * activity.
     */
    public LoadingView loadingHelper;
    /**
     * Set in onStart despite its name; onStop measures the visible span from it.
     */
    public long resumeTime;
    /**
     * Running total over all start/stop cycles. For example, spans of 10000 to 13000 and 20000 to
     * 22000 give 5000 ms.
     */
    public long visibleDuration;
    /**
     * Replaced by a new instance each time onStart registers a receiver.
     */
    public ScreenReceiver screenReceiver;
    /**
     * Set in onSaveInstanceState and cleared in onResume; while it is set, onBackPressed skips the
     * framework's back handling.
     */
    public boolean paused = false;
    /**
     * Makes onResume post the ActivityNullCheckTask only once per activity instance.
     */
    public boolean delayedTaskPosted = false;
    public SplashAdPresenter splashHelper;
    /**
     * Set as the first step of onDestroy, before the super call, whereas destroyed is set only
     * afterwards.
     */
    public boolean isDestroying = false;

    /**
     * 来自哪个页面
     */
    public byte pageFrom;
    public long lastTime;

    /**
     * The transitions are applied after finish() because overridePendingTransition affects the
     * transition just started. When the left extra is set, the enter pair is applied last, and the
     * later call decides the animation.
     */
    public final void finishWithTransition() {
        finish();
        applyExitTransition();

        if (shouldOverrideLeftOnCreate()) {
            applyEnterTransition();
        }
    }

    /**
     * A null or empty message shows the default loading text; any other message shows that text.
     * Off the main thread the same choice is posted to the main looper, so the view appears later
     * rather than on return.
     */
    public void showLoadingOnUi(String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (TextUtils.isEmpty(str)) {
                showLoadingDefault();
            } else {
                showLoadingMessage(str);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(str)) {
                        showLoadingDefault();
                    } else {
                        showLoadingMessage(str);
                    }
                }
            });
        }
    }

    /**
     * Same as createIntentWithPage with pageFrom 0.
     */
    public static final Intent createIntent(Context context, Class<? extends BaseActivity> launchActivity) {
        return createIntentWithPage(context, launchActivity, (byte) 0);
    }

    public static final Intent createIntentWithPage(Context context,
                                                    Class<? extends BaseActivity> launchActivity, byte pageFrom) {
        Intent intent =
                new Intent(context,launchActivity);
        // A context that is not an activity has no task to join, so starting the intent from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PAGEFROM, pageFrom);
        return intent;
    }

    /**
     * The flag guard makes repeated calls harmless, for example from HomeKeyReceiver and later
     * from onDestroy. A failed unregister is printed, and the flag is cleared anyway.
     */
    public final void unregisterScreenReceiver() {
        if (this.screenReceiverRegistered) {
            try {
                ScreenReceiver receiver = this.screenReceiver;
                if (receiver != null) {
                    unregisterReceiver(receiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.screenReceiverRegistered = false;
        }
    }

    /**
     * Inner class so it can call the activity's onScreenOff and onScreenOn hooks. onStart
     * registers it for screen off, screen on and user present.
     */
    public class ScreenReceiver extends BroadcastReceiver {
        /**
         * Holds the last action this receiver handled.
         */
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                onScreenOn();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // nothing to do when the device is unlocked
            }
        }
    }

    /**
     * Builds the update info from four values in the versionupdate config group, with empty
     * strings and 0 as defaults. Returns null when UpdateInfo.isInvalid rejects them, and
     * checkUpdate then shows the check error with 404.
     */
    public static UpdateInfo getUpdateInfo() {
        String configString = app.common.helper.AppUtils.getConfigString("versionupdate", "lm_update_url", "");
        String configString2 = app.common.helper.AppUtils.getConfigString("versionupdate", "lm_update_md5", "");
        long configLong = app.common.helper.AppUtils.getConfigLong("versionupdate", "lm_update_size", 0L);
        long configLong2 = app.common.helper.AppUtils.getConfigLong("versionupdate", "lm_update_vercode", 0L);
        UpdateInfo updateInfo = new UpdateInfo();
        updateInfo.urls.add(configString);
        updateInfo.md5 = configString2;
        updateInfo.fileSize = configLong;
        updateInfo.versionCode = configLong2;
        if (updateInfo.isInvalid()) {
            return null;
        }
        return updateInfo;
    }

    /**
     * 动手检测更新
     * @param uiYes 为 true 时先申请存储与安装权限
     */
    public void checkUpdate(boolean uiYes) {
        // Either flag means the activity is being torn down, so no update UI is started for it.
        if (destroyed || this.isDestroyed()) {
            return;
        }
        UpdateInfo updateInfo = getUpdateInfo();
        if (updateInfo == null) {
            showMessage(AppContext.application.getResources().getString(R.string.check_update_check_err, 404));
            return;
        }
        //版本号高于当前版本号才升级
        if (updateInfo.versionCode <= 15351880) {
            showMessage(AppContext.application.getResources().getString(R.string.check_update_none));
            return;
        }
        // With uiYes the permission requests run first, and any nonzero result stops here.
        // onRequestPermissionsResult (request 1101) and onActivityResult (request 1102) call
        // checkUpdate(true) again once the permission is granted.
        if (uiYes) {
            if (AppUtils.requestWriteStoragePermission(this, 1101) != 0) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AppUtils.requestUnknownAppSources(this, 1102) != 0) {
                return;
            }
        }
        // The listener is built before the busy check so it can be handed to the download task.
        // Its callbacks may run on the download thread, so they report only through showMessage,
        // which posts to the main looper when needed.
        final DownloadListener dloader = new UpdateDownloadListener(this) {
            @Override
            public void onSuccess(UpdateInfo updateInfo, String str) {
                // An empty path means there is no downloaded file to install.
                if (TextUtils.isEmpty(str)) {
                    showMessage(AppContext.application.getResources().getString(R.string.check_update_apk_err));
                    return;
                }
                Activity activity = BaseActivity.this;
                // Status of the install step: 0 when the installer was launched or posted, and a
                // negative value naming the failing check. For example, -2 means the file is
                // missing, -4 means it is empty, and -10 or -11 means a permission request is
                // still pending.
                int installApk;
                if (activity == null) {
                    installApk = -1;
                } else {
                    File file = new File(str);
                    if (!file.exists()) {
                        installApk = -2;
                    } else if (!file.isFile()) {
                        installApk = -3;
                    } else if (file.length() <= 0L) {
                        installApk = -4;
                    } else {
                        String packageName = AppUtils.getPackageName(activity.getApplication());
                        if (TextUtils.isEmpty(packageName)) {
                            installApk = -5;
                        } else {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // The permissions are checked again at install time, because they can
                            // change while the download runs.
                            if (sdkInt >= Build.VERSION_CODES.M && AppUtils.requestWriteStoragePermission(activity, 1101) != 0) {
                                installApk = -10;
                            } else if (sdkInt >= Build.VERSION_CODES.O && AppUtils.requestUnknownAppSources(activity, 1102) != 0) {
                                installApk = -11;
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uriForFile;
                                if (sdkInt >= Build.VERSION_CODES.N) {
                                    uriForFile = FileProvider.getUriForFile(activity, packageName + ".provider", file);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                } else {
                                    uriForFile = Uri.fromFile(file);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                                try {
                                    // startActivity runs directly only on the main thread;
                                    // otherwise an InstallLauncher is posted. In that case
                                    // installApk becomes 0 once the post is made, not once the
                                    // installer starts.
                                    if (Looper.getMainLooper() == Looper.myLooper()) {
                                        activity.startActivity(intent);
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new InstallLauncher(activity, intent));
                                    }
                                    installApk = 0;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    installApk = -50;
                                } catch (Throwable th) {
                                    th.printStackTrace();
                                    installApk = -51;
                                }
                            }
                        }
                    }
                }
                // A successful launch clears the loading view through showMessage(null); a failed
                // one clears it and shows the error code.
                if (installApk == 0) {
                    showMessage(null);
                } else {
                    showMessage(AppContext.application.getResources().getString(R.string.check_update_check_err, installApk));
                }
            }

            @Override
            public void onError(boolean cancelled, int code, long value1, long value2, String message) {
                // A cancelled download shows the cancel message instead of the error codes.
                if (cancelled) {
                    showMessage(AppContext.application.getResources().getString(R.string.check_update_check_cancel));
                } else {
                    // The three numbers are joined with commas, e.g. code=3, value1=1024, value2=4096
                    // gives "3,1024,4096".
                    showMessage(AppContext.application.getResources().getString(R.string.check_update_failed, code + "," + value1 + "," + value2));
                }
            }
        };
        // When a download is already running, this call only toasts and leaves any loading view as
        // it is.
        if (UpdateManager.getInstance().running.get()) {
            showToastText(AppContext.application.getResources().getString(R.string.check_update_checking));
            return;
        }
        // Hiding first makes the following show start a fresh loading view, instead of only
        // retitling one that is already open.
        hideLoading();
        showLoadingOnUi(AppContext.application.getResources().getString(R.string.check_update_checking));
        UpdateManager instance = UpdateManager.getInstance();
        Application application = AppContext.application;
        int result;
        //检测更新状态、版本合法性
        if (application == null) {
            result = -1;
        } else if (updateInfo.isInvalid()) {
            result = -2;
        } else if (!instance.running.compareAndSet(false, true)) {
            result = -4;
        } else {
            String subDirPath = null;
            File subDir = AppInfo.getSubDir("updater");
            if (subDir != null) {
                String path = subDir.getPath();
                if (!TextUtils.isEmpty(path)) {
                    subDirPath = path;
                }
            }
            // downloadUrl receives the updater directory path, or null when no usable directory
            // exists.
            instance.downloadUrl = subDirPath;
            if (TextUtils.isEmpty(subDirPath)) {
                result = -10;
            } else {
                // For example, a directory D and version code 200 give the file path D/200.apk.
                instance.filePath = instance.downloadUrl + "/" + updateInfo.versionCode + ".apk";
                long versionCodeLong;
                try {
                    PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                    // getLongVersionCode exists from Android P; earlier releases only have the int
                    // versionCode field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCodeLong = packageInfo.getLongVersionCode();
                    } else {
                        versionCodeLong = (long) packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCodeLong = 0;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    versionCodeLong = 0;
                } catch (Throwable th) {
                    th.printStackTrace();
                    versionCodeLong = 0;
                }
                // checkTime receives the installed version code; any failure leaves it 0, which
                // makes the result -11.
                instance.checkTime = versionCodeLong;
                if (versionCodeLong <= 0) {
                    result = -11;
                } else {
                    // The download runs on its own named thread and reports back only through
                    // dloader.
                    UpdateDownloadTask downloadTask = new UpdateDownloadTask(instance, updateInfo, dloader);
                    Thread thread = new Thread(downloadTask);
                    thread.setName("LMUPDater");
                    thread.start();
                    result = 0;
                }
            }
        }
        // Result codes: -1 no application, -2 invalid info, -4 already running, -10 no updater
        // directory, -11 no installed version code. On 0 the loading view stays until the listener
        // calls showMessage.
        if (result != 0) {
            showMessage(AppContext.application.getResources().getString(R.string.check_update_check_err, result));
        }
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
    }

    public static boolean hasPolicyOne() {
        return UserAccountManager.instance.isLoggedIn();
    }

    public static boolean hasPolicyTwo() {
        return UserAccountManager.instance.isAccountValid();
    }

    /**
     * Shows the loading view with the given text, or updates its text if it is already shown.
     */
    public boolean showLoadingMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        ensureLoadingHelper();
        LoadingView helper = this.loadingHelper;
        if (helper.visible) {
            TextView titleView = helper.titleText;
            if (titleView != null) {
                titleView.setText(content);
            }
            return true;
        }
        // Uses the same status 1 as showLoadingDefault.
        helper.showStatus(1, content);
        return true;
    }

    /**
     * Unlike showLoadingMessage, this returns false and leaves the text alone when the view is
     * already shown.
     */
    public boolean showLoadingDefault() {
        boolean z = false;
        int resString = R.string.photostrim_tag_str_loading;
        ensureLoadingHelper();
        if (!this.loadingHelper.visible) {
            this.loadingHelper.showStatusRes(1, resString);
            z = true;
        }
        return z;
    }

    // called when the screen turns on
    public void onScreenOn() {
    }

    public boolean isLoading() {
        return this.loadingHelper != null && this.loadingHelper.visible;
    }

    /**
     * Returns false without creating a view when none exists yet, so hiding never allocates one.
     */
    public boolean hideLoading() {
        if (this.loadingHelper == null) {
            return false;
        }
        ensureLoadingHelper();
        if (this.loadingHelper.visible) {
            this.loadingHelper.hide();
            return true;
        }
        return false;
    }

    /**
     * The focused view supplies the window token, so the method returns false when nothing has
     * focus.
     */
    public final boolean hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return false;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return false;
        }
        return inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * contains compares with equals, so adding the same view twice keeps one entry.
     */
    public void addTouchView(View view) {
        if (!this.touchViews.contains(view)) {
            this.touchViews.add(view);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array means the request was cancelled, and it is ignored.
        if (permissions.length <= 0) {
            return;
        }
        // Only the first permission of request 1101 is checked. A grant resumes checkUpdate(true);
        // anything else clears loading and shows the storage permission message.
        if (1101 == requestCode && permissions[0].contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkUpdate(true);
                    return;
                }
            }
            showMessage(AppContext.application.getResources().getString(R.string.check_update_permission_rw));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1102 is the request code passed to requestUnknownAppSources. canRequestPackageInstalls
        // reads the current setting rather than relying on the result code, and before Android O
        // nothing happens.
        if (requestCode == 1102){
            PackageManager packageManager = getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean voice = packageManager.canRequestPackageInstalls();
                if (voice) {
                    checkUpdate(true);
                } else {
                    showMessage(AppContext.application.getResources().getString(R.string.check_update_permission_install));
                }
            }
        }
    }

    /**
     * Only focus gains reach the timing record; losses are ignored.
     */
    public void updateStatFocus(boolean hasFocus) {
        PageTimingRecord helper = this.statHelper;
        if (helper != null && hasFocus) {
            helper.finish(false);
        }
    }

    /**
     * The application context lets the toast outlive this activity.
     */
    public final void showToastText(CharSequence charSequence) {
        ToastUtils.showTextToast(AppContext.application, charSequence, Toast.LENGTH_SHORT);
    }

    /**
     * Always hides the loading view and toasts only non-empty text, so showMessage(null) just ends
     * loading. Off the main thread both steps are posted to the main looper.
     */
    public void showMessage(final String str) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            hideLoading();
            if (!TextUtils.isEmpty(str)) {
                showToastText(str);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (!TextUtils.isEmpty(str)) {
                        showToastText(str);
                    }
                }
            });
        }
    }

    /**
     * Every show method goes through here, so each activity creates its loading view at most once.
     */
    public final void ensureLoadingHelper() {
        if (this.loadingHelper == null) {
            this.loadingHelper = new LoadingView(this);
        }
    }

    /**
     * @return should override pending enter transition ({@link #onCreate(Bundle)})
     */
    public boolean shouldOverridePendingTransitionOnCreate(){
        if (getIntent() == null) {
            return true;
        }
        return getIntent().getBooleanExtra(EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE, true);
    }

    /**
     * False when there is no intent or the extra is absent.
     */
    public boolean shouldOverrideLeftOnCreate() {
        if (getIntent() == null) {
            return false;
        }
        return getIntent().getBooleanExtra(EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE_LEFT, false);
    }

    /**
     * False when there is no intent or the extra is absent.
     */
    public boolean shouldOverrideTopOnCreate() {
        if (getIntent() == null) {
            return false;
        }
        return getIntent().getBooleanExtra(EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE_TOP, false);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Right-to-left layouts mirror the direction: the new screen slides in from the left and the
     * old one leaves to the right.
     */
    public void applyEnterTransition() {
        if (LocaleUtil.isRtlLayout()) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is compared without masking, so a secondary finger's pointer down or up
        // falls to default and leaves touchDown unchanged.
        if (ev != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDown = true;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    touchDown = false;
                    break;

                default:
                    break;
            }

            // A down whose raw point lies inside any registered view's global visible rect keeps
            // the keyboard open. For example, a down at (100, 900) with a view rect of (0, 850,
            // 720, 950) does not hide it.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (hideKeyboardOnTouch) {
                    int x = (int) ev.getRawX();
                    int y = (int) ev.getRawY();
                    boolean hide = true;
                    for (int i = 0; i < touchViews.size(); i++) {
                        touchViews.get(i).getGlobalVisibleRect(tempRect);
                        if (tempRect.contains(x, y)) {
                            hide = false;
                        }
                    }
                    if (hide) {
                        hideKeyboard();
                    }
                }
            }
        }

        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the finalizer thread, whenever the garbage collector chooses, and reports event 3
     * with pageFrom to the application instance.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        BloodEyeApplication.instance.recordActivityEvent(this, 3, pageFrom);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Mirror of applyEnterTransition: in left-to-right layouts the returning screen comes in from
     * the left and this one leaves to the right.
     */
    public void applyExitTransition() {
        if (LocaleUtil.isRtlLayout()) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        } else {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
    }

    /**
     * Returns false and leaves pageFrom untouched when there is no intent; a missing extra sets it
     * to 0.
     */
    public boolean readPageFrom() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }

        pageFrom = intent.getByteExtra(EXTRA_PAGEFROM, (byte) 0);
        return true;
    }

    /**
     * While paused is set, the framework's back handling is skipped, but finishWithTransition runs
     * in both cases.
     */
    @Override
    public void onBackPressed() {
        if (!paused) {
            super.onBackPressed();
        }

        finishWithTransition();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only compact or wide layouts post the change on the default EventBus, as the plain
        // string "onConfigurationChanged", which subscribers must match exactly.
        if (DensityUtil.isCompactLayout() || DensityUtil.isWideLayout())
            de.greenrobot.event.EventBus.getDefault().post("onConfigurationChanged");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Timing starts before super.onCreate, so subclass setup that follows the super call falls
        // inside the measured span.
        statHelper = new PageTimingRecord(getClass().getSimpleName(), "",true);

        // These calls come before super.onCreate. When several extras are set, the last
        // overridePendingTransition wins, so the right extra, checked last, beats top, left and
        // the default.
        if (shouldOverridePendingTransitionOnCreate()) {
            applyEnterTransition();
        }
        if (shouldOverrideLeftOnCreate()) {
            applyExitTransition();
        }

        if (shouldOverrideTopOnCreate()) {
            overridePendingTransition(R.anim.slide_top_in, R.anim.slide_left_out);
        }

        if (getIntent() != null && getIntent().getBooleanExtra(
                EXTRA_OVERRIDE_PENDING_TRANSITION_ONCREATE_RIGHT, false)) {
            applyExitTransition();
        }

        super.onCreate(savedInstanceState);

        LogHelper.d(TAG, getClass().getName() + "-- onCreate");
        // pageFrom reported here is 0 unless readPageFrom ran earlier in the subclass's onCreate.
        BloodEyeApplication.instance.onActivityCreated(this, pageFrom);

        // Excludes the whole window from autofill on Android O and later, and ignores any failure.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy so code that runs during teardown can already see it.
        isDestroying = true;
        super.onDestroy();

        LogHelper.d(TAG, getClass().getName() + "-- onDestroy");

        BloodEyeApplication.instance.onActivityDestroyed(this, pageFrom);

        destroyed = true;
        // Unregisters the home receiver only if onStart registered it and HomeKeyReceiver has not
        // already removed itself.
        if (this.homeReceiverRegistered) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
            }
            this.homeReceiverRegistered = false;
        }

        unregisterScreenReceiver();

        // let the input method manager drop its reference to this window
        Object thisObj = getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token, typed as IBinder, is the single argument for the
        // reflective call below.
        ObjectClassPair[] curWindowCheck = new ObjectClassPair[]{new ObjectClassPair(getWindow().getDecorView().getWindowToken(), IBinder.class)};

        if (thisObj != null) {
            try {
                Class<?>[] hideScrollBarParamTypes = new Class[1];
                Object[] hideScrollbarParams = new Object[1];
                for (int i = 0; i < 1; i++) {
                    hideScrollBarParamTypes[i] = curWindowCheck[i].type;
                    hideScrollbarParams[i] = curWindowCheck[i].target;
                }
                // getMethod() will return only public methods, so we'll access the private method through getDeclaredMethod().
                String method_name = "windowDismissed";
                // The lookup searches only the exact runtime class of the input method manager.
                // Any Throwable from the lookup or the call is swallowed, and teardown continues.
                final Method hideScrollBarsCall = thisObj.getClass().getDeclaredMethod(method_name, hideScrollBarParamTypes);
                hideScrollBarsCall.setAccessible(true);
                hideScrollBarsCall.invoke(thisObj, hideScrollbarParams);
            } catch (final Throwable ignore) {
            }
        }

        // Clearing views and pending messages last keeps callbacks such as the delayed null check
        // from running on a destroyed activity.
        touchViews.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.d(TAG, getClass().getName() + "-- onPause");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared so that onBackPressed uses the framework's back handling again after a state
        // save.
        paused = false;

        if (!delayedTaskPosted){
            // Runs 5000 ms after the first resume only; onDestroy removes it if it is still
            // pending.
            mainHandler.postDelayed(new ActivityNullCheckTask(this), 5000);
            delayedTaskPosted = true;
        }

        LogHelper.d(TAG, getClass().getName() + "-- onResume");
    }

    // drops the saved fragment state from the bundle
    @Override
    public void onSaveInstanceState(Bundle outState) {
        String fragmentsTag = "";
        super.onSaveInstanceState(outState);
        // Set after the super call and kept until the next onResume.
        paused = true;

        String savedComponentsKey = "";
        try {
            SavedStateRegistry savedStateRegistry = getSavedStateRegistry();
            // The registry key is read from a private constant by reflection. If the lookup fails,
            // the key stays empty and nothing is removed.
            Field field1 = savedStateRegistry.getClass().getDeclaredField("SAVED_COMPONENTS_KEY");
            field1.setAccessible(true);
            savedComponentsKey = (String) field1.get(savedStateRegistry);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            // A throwaway FragmentActivity is created only to read the tag field through it.
            FragmentActivity fragmentActivity = new FragmentActivity();
            Field field2 = fragmentActivity.getClass().getDeclaredField("FRAGMENTS_TAG");
            field2.setAccessible(true);
            fragmentsTag = (String) field2.get(fragmentActivity);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(savedComponentsKey)) {
            Bundle savedFragmentState = outState.getBundle(savedComponentsKey);
            // Removing the fragments entry from the saved-components bundle means the framework
            // has no saved fragments to restore on re-creation.
            if (!TextUtils.isEmpty(fragmentsTag) && savedFragmentState != null) {
                savedFragmentState.remove(fragmentsTag);
            }
        }
    }

    /**
     * Both flags become true in onStart even if registration threw, which is why every unregister
     * call is wrapped in try.
     */
    public boolean homeReceiverRegistered = false;
    public boolean screenReceiverRegistered = false;

    /**
     * Receives ACTION_CLOSE_SYSTEM_DIALOGS and uses the reason extra to tell the home key from
     * recent apps, ignoring other reasons. After either key it unregisters itself and the screen
     * receiver, and onStart registers both again.
     */
    public class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
                onHomeKeyPressed();
                BaseActivity currentAct = BaseActivity.this;
                if (currentAct.homeReceiverRegistered) {
                    try {
                        currentAct.unregisterReceiver(currentAct.homeKeyReceiver);
                    } catch (Exception e) {
                    }
                    currentAct.homeReceiverRegistered = false;
                }
                unregisterScreenReceiver();
                return;
            }
            if ("recentapps".equals(reason)) {
                onRecentAppsPressed();
                BaseActivity currentAct = BaseActivity.this;
                if (currentAct.homeReceiverRegistered) {
                    try {
                        currentAct.unregisterReceiver(currentAct.homeKeyReceiver);
                    } catch (Exception e) {
                    }
                    currentAct.homeReceiverRegistered = false;
                }
                unregisterScreenReceiver();
            }
        }
    }

    /**
     * One receiver instance per activity, so register and unregister always pass the same object.
     */
    public final BroadcastReceiver homeKeyReceiver = new HomeKeyReceiver();

    public void onHomeKeyPressed() {
        LogHelper.d(TAG, "dealHomeKey act = " + getClass().getSimpleName());
        // Only the activity that the app services report as current flushes pending tracked
        // events, and it does so on the background executor rather than in the receiver.
        if (((AppServiceImpl) AppContext.appGlobals).getCurrentActivity() == this) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EventTracker.flushPending();
                }
            });
        }
    }

    public void onRecentAppsPressed() {
        LogHelper.d(TAG, "dealRecentApps act = " + getClass().getSimpleName());
        // Same current-activity check and background flush as onHomeKeyPressed.
        if (((AppServiceImpl) AppContext.appGlobals).getCurrentActivity() == this) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EventTracker.flushPending();
                }
            });
        }
    }

    public void onScreenOff() {
        LogHelper.d(TAG, "dealScreenOff act = " + getClass().getSimpleName());
        // Same current-activity check and background flush as onHomeKeyPressed.
        if (((AppServiceImpl) AppContext.appGlobals).getCurrentActivity() == this) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    EventTracker.flushPending();
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogHelper.d(TAG, getClass().getName() + "-- onStart");
        // Start of the visible span that onStop closes.
        resumeTime = System.currentTimeMillis();

        BloodEyeApplication application = BloodEyeApplication.instance;
        // The count of activities in state 2 is taken before onActivityStarted records this one,
        // and is passed to the background reporter.
        int activityCount = application.countActivitiesInState(2);
        BackgroundExecutor.execute(new PostStartActiveReporter(application, activityCount, this));
        BloodEyeApplication.instance.onActivityStarted(this);

        // Registered at most once between unregisters; the flag is reset by onDestroy or by the
        // receiver itself.
        if (!this.homeReceiverRegistered) {
            try {
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                registerReceiver(homeKeyReceiver, intentFilter);
            } catch (Exception e) {
            }
            this.homeReceiverRegistered = true;
        }

        if (!this.screenReceiverRegistered) {
            try {
                // A new receiver per registration, because the previous one was unregistered when
                // its flag was cleared.
                this.screenReceiver = new ScreenReceiver();
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction(Intent.ACTION_SCREEN_OFF);
                intentFilter2.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter2.addAction(Intent.ACTION_USER_PRESENT);
                registerReceiver(this.screenReceiver, intentFilter2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            this.screenReceiverRegistered = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogHelper.d(TAG, getClass().getName() + "-- onStop");
        long tiemno = System.currentTimeMillis();
        // For example, onStart at 10000 and onStop at 13000 add 3000 ms.
        visibleDuration = visibleDuration + (tiemno - resumeTime);
        BloodEyeApplication.instance.onActivityStopped(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateStatFocus(hasFocus);
    }

    public final void showToast(int text) {
        ToastUtils.showResToast(AppContext.application, text, Toast.LENGTH_SHORT);
    }

    /**
     * Hides loading and toasts on the main thread, whichever thread calls it.
     */
    public void showToastAsync(final int text) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                showToast(text);
            }
        });
    }

    /**
     * A null view only sets the window to show the keyboard when it next takes focus, and returns
     * true. Otherwise the view requests focus first, and the result comes from showSoftInput.
     */
    public final boolean showSoftInput(View view) {
        if (view == null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return true;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return false;
        }
        view.requestFocus();
        return inputMethodManager.showSoftInput(view, 0);
    }
}
