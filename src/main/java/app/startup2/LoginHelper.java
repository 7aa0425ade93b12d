/*
 * Routes the user after a successful login. handleLoginSuccess reports the event, then sends new
 * users and users whose account isn't filled to FillInfoAct, and everyone else to goToHomePage.
 * goToHomePage either shows a device-forbidden dialog and stops, or opens the video list, finishes
 * every activity tracked in ListenerRegistry and reports the HomePage login stage.
 */
package app.startup2;

import android.app.Activity;

import com.app.BloodEyeApplication;
import com.app.audio.common.report.PChartActiveScene;
import com.app.live.activity.VideoListActivity;
import com.app.live.login.point.LoginStage;
import com.app.live.login.point.LoginStatus;
import com.app.live.login.point.LoginType;
import com.app.search.db.RecordManager;
import com.app.user.login.view.activity.bindphone.FillInfoAct;
import com.nujoom.live.R;

import app.chance.EventTracker;
import app.chance.ListenerRegistry;
import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import app.net.request.UserAccountManager;

import app.context.AppContext;

import java.lang.ref.WeakReference;

public class LoginHelper {
    /**
     * Set when handleLoginSuccess runs with a non-null activity; nothing here resets it.
     */
    public static boolean loginDone = false;

    public static void handleLoginSuccess(Activity activity, int from_page) {
        if (activity != null) {
            AppUtils.reportMainActive(PChartActiveScene.Test_login.getScene());
            // Reporting failures are caught and printed, so they never block the navigation below.
            try {
                EventTracker.getInstance(BloodEyeApplication.instance.getApplicationContext()).report("login_success", null);
                EventTracker.getInstance(BloodEyeApplication.instance.getApplicationContext()).recordSplashOpen();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new-user check comes first, so such users go to FillInfoAct even when their
            // account is filled.
            if (PrefsHelper.getInstance(BloodEyeApplication.instance.getApplicationContext()).isNewUser()) {
                FillInfoAct.start(activity, from_page);
            } else if (UserAccountManager.instance.getCurrentAccount().isFilled()) {
                goToHomePage(activity, from_page);
                app.letter.message.AppUtils.trackLoginSuccess(6);
            } else {
                FillInfoAct.start(activity, from_page);
            }
            loginDone = true;
        }
    }

    public static void goToHomePage(Activity activity, int fromPage) {
        // Returns right after the dialog and leaves the tracked activities open; the dialog text
        // includes the device id parameter from DeviceUtils.
        if (app.letter.message.AppUtils.isDeviceForbidden()) {
            RecordManager.showLoginFailedDialog(activity, activity.getString(R.string.device_forbidden) + "(" + DeviceUtils.getDeviceIdParam() + ")").show();
            return;
        }
        // migrateType 1 (the same user logged in again) skips the video list launch, but the
        // tracked activities are still finished.
        if (UserAccountManager.instance.getCurrentAccount().migrateType != 1) {
            VideoListActivity.launchVideoListWithSource(activity, fromPage);
        }
        // Created lazily so the loop below always has a registry to read, possibly with an empty
        // list.
        if (ListenerRegistry.instance == null) {
            ListenerRegistry.instance = new ListenerRegistry();
        }
        ListenerRegistry registry = ListenerRegistry.instance;
        // Finish every tracked activity that is still alive
        for (WeakReference reference : registry.listeners) {
            if (reference.get() != null && !((Activity) reference.get()).isDestroyed()) {
                ((Activity) reference.get()).finish();
            }
        }
        // Clearing drops every reference, including those whose activity was already collected or
        // destroyed.
        registry.listeners.clear();
        app.letter.message.AppUtils.reportLoginProcess(LoginStage.HomePage, PrefsHelper.getInstance(AppContext.getContext()).isNewUser() ? LoginType.register : LoginType.Login, LoginStatus.Success, 0L, UserAccountManager.instance.getCurrentAccount().loginType.code);
    }
}
