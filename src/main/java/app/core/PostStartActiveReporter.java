/*
 * Reports to AppUtils.reportMainActive the PChartActiveScene that brought the given activity to
 * the front, and does so only when openType is 0. The application's activity count at run time
 * picks the branch: exactly one selects the launch scenes, and any other count selects the reopen
 * scenes. Within each branch, the activity class decides: SplashActivity, H5TransActivity,
 * NotificationCommonAct or any other. Some splash cases also log under the mainActiveTracker tag.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.audio.common.report.PChartActiveScene;
import com.app.live.activity.H5TransActivity;
import com.app.live.activity.SplashActivity;
import com.app.notification.NotificationCommonAct;

import app.common.helper.AppUtils;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.NetDiagUtils;

public class PostStartActiveReporter implements Runnable {
    public final BloodEyeApplication application;
    public final int openType;
    public final Activity activity;

    public PostStartActiveReporter(BloodEyeApplication application, int openType, Activity activity) {
        this.application = application;
        this.openType = openType;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Read when the task runs, not at construction, so it counts the activities present at
        // that moment.
        int activityCount = application.getActivityCount();
        if (openType == 0) {
            if (activityCount == 1) {
                if (activity instanceof SplashActivity) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        String pakegeName = intent.getPackage();
                        // For a splash with an intent, no explicit package reports Launch, the
                        // app's own package reports Launch_Reopen, and any other package reports
                        // nothing.
                        if (pakegeName == null) {
                            AppUtils.reportMainActive(PChartActiveScene.Launch.getScene());
                        } else {
                            String tag = NetDiagUtils.TAG;
                            if (TextUtils.equals(DeviceUtils.getAppPackageName(), pakegeName)) {
                                AppUtils.reportMainActive(PChartActiveScene.Launch_Reopen.getScene());
                            }
                        }
                    } else {
                        // A splash without an intent counts as a reopen and also logs the activity
                        // count.
                        AppUtils.reportMainActive(PChartActiveScene.Launch_Reopen.getScene());
                        app.letter.message.AppUtils.logIfEnabled("mainActiveTracker", " postOnStart actNum = " + activityCount, true);
                    }
                } else if (activity instanceof H5TransActivity) {
                    // H5跳转打开
                    AppUtils.reportMainActive(PChartActiveScene.H5.getScene());
                } else if (activity instanceof NotificationCommonAct) {
                    // 通知栏打开
                    AppUtils.reportMainActive(PChartActiveScene.NOTIFITION_OPEN.getScene());
                } else {
                    // Any other activity class on a one-activity start is reported as a plain
                    // Launch.
                    AppUtils.reportMainActive(PChartActiveScene.Launch.getScene());
                }
            } else {
                // Any count other than one, including zero, lands here. A splash always reports
                // Uknow_Reopen whatever its intent, and classes other than these three report
                // nothing.
                if (activity instanceof SplashActivity) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        String pakegeName = intent.getPackage();
                        String tag = NetDiagUtils.TAG;
                        if (TextUtils.equals(DeviceUtils.getAppPackageName(), pakegeName)) {
                            AppUtils.reportMainActive(PChartActiveScene.Uknow_Reopen.getScene());
                        } else {
                            // Only the log differs from the own-package case; a null package also
                            // lands here and is logged as null.
                            AppUtils.reportMainActive(PChartActiveScene.Uknow_Reopen.getScene());
                            app.letter.message.AppUtils.logIfEnabled("mainActiveTracker", " postOnStart pakegeName = " + pakegeName, true);
                        }
                    } else {
                        AppUtils.reportMainActive(PChartActiveScene.Uknow_Reopen.getScene());
                        app.letter.message.AppUtils.logIfEnabled("mainActiveTracker", " postOnStart intent =  " + intent, true);
                    }
                } else if (activity instanceof H5TransActivity) {
                    // H5跳转打开
                    AppUtils.reportMainActive(PChartActiveScene.H5_Reopen.getScene());
                } else if (activity instanceof NotificationCommonAct) {
                    // 通知栏打开
                    AppUtils.reportMainActive(PChartActiveScene.NOTIFITION_Reopen.getScene());
                }
            }
        }
    }
}
