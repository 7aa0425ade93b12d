package app.report2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.app.BloodEyeApplication;
import com.app.util.PermissionUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import app.cache.task.EventTracker;
import app.chance.ReportManager;
import app.crash.PrefsHelper;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.ServerUrls;
import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.toast.BackgroundExecutor;
import app.push.fcm.token.FcmManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * run() starts the first pass in the background. Each pass sends stats at most once per
 * shortInterval and schedules the next pass.
 */
public class InfocReporter implements Runnable {

    public Scheduler scheduler;

    public static final long shortInterval;
    public static final long longInterval;

    static {
        // networkEnv shortens both intervals: 3 h instead of 24 h between active reports, and 1
        // min instead of 6 h between stats passes.
        longInterval = ServerUrls.networkEnv ? 3 * 3600 * 1000 : 24 * 3600 * 1000;
        shortInterval = ServerUrls.networkEnv ? 60 * 1000 : 6 * 3600 * 1000;
    }

    public class Scheduler {

        /**
         * Replaces any pending timer with a new one-shot timer. A cancelled Timer cannot be
         * reused, hence the new instance. A nonpositive interval returns early and leaves the old
         * timer in place.
         */
        public void schedule(long interval) {
            if (interval <= 0) return;
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timerTask = new ReportTask(InfocReporter.this);
            try {
                // Both exceptions are only logged. Nothing is scheduled then.
                timer.schedule(timerTask, interval);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e2) {
                e2.printStackTrace();
            }
        }
    }

    public Timer timer = null;
    public TimerTask timerTask = null;

    public InfocReporter() {
        this.scheduler = new Scheduler();
    }

    public static void reportStats(InfocReporter reporter) {
        Scheduler scheduler = reporter.scheduler;
        // Set when the report state can't be read; the stats report is skipped then
        boolean stateUnavailable = false;
        long delay = 0;
        try {
            // Example with a 6 h interval: the last report was at 10:00 and the pass runs at
            // 13:00, so delay = 3 h and the pass is rescheduled. A stored 0 gives a negative
            // delay, which reports at once.
            long lastRptTimeFromSrv = InfocState.getInstance(BloodEyeApplication.instance).prefs.store.getLong(InfocState.LAST_REPORT_TIME, 0);
            long nextRptTime = lastRptTimeFromSrv + shortInterval;
            long now = System.currentTimeMillis();
            delay = nextRptTime - now;
            if (delay <= 0) {
                // The new time is saved before the report is assembled, so a pass started within
                // the interval waits.
                InfocState.getInstance(BloodEyeApplication.instance).prefs.edit()
                        .putLong(InfocState.LAST_REPORT_TIME, now);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // If the state can't be read, no stats are built and no timer is scheduled. The active
            // report below still runs.
            stateUnavailable = true;
        }

        if (!stateUnavailable) {
            if (delay > 0) {
                if (scheduler != null) {
                    scheduler.schedule(delay);
                }
            } else {
                Map<String, Object> map = new HashMap<>();
                // The flag is read and then set, so "i" is "1" only on the first pass ever.
                boolean isFirstStart = InfocState.getInstance(BloodEyeApplication.instance).prefs.store.getInt(InfocState.FIRST_REPORT_SERVICE, 0) == 0;
                InfocState.getInstance(BloodEyeApplication.instance).prefs.edit().putInt(InfocState.FIRST_REPORT_SERVICE, 1);
                map.put("i", isFirstStart ? "1" : "0");

                // 1 = wifi, 4 = fast mobile, 5 = other mobile, 3 = neither.
                int networkType = NetworkMonitor.wifiNetwork() ? 1 : (
                        NetworkMonitor.mobileNetwork() ? (
                                NetworkMonitor.isFastNetDataNetWork() ? 4 : 5
                        ) : 3);
                map.put("data", networkType + "");
                // Despite its name this holds epoch milliseconds.
                long connectTimeSpanInLongSec = System.currentTimeMillis();
                map.put("uptime2", connectTimeSpanInLongSec + "");


                if (UserAccountManager.instance.isLoggedIn()) {
                    map.put("logintype2", "1");
                    map.put("userid2", UserAccountManager.instance.getUserId());
                    if (null != UserAccountManager.instance.getCurrentAccount()) {

                        // -1→"3", 0→"1", 1→"2". Any other value leaves "sex" out of the map.
                        switch (UserAccountManager.instance.getCurrentAccount().sex) {
                            case "-1":
                                map.put("sex", "3");
                                break;
                            case "0":
                                map.put("sex", "1");
                                break;
                            case "1":
                                map.put("sex", "2");
                                break;
                        }

                        map.put("birthday", UserAccountManager.instance.getCurrentAccount().birthday);
                        map.put("follow", String.valueOf(UserAccountManager.instance.getCurrentAccount().followerCount));
                        map.put("following", String.valueOf(UserAccountManager.instance.getCurrentAccount().followingCount));
                    } else {
                        map.put("sex", "");
                        map.put("birthday", "");
                        map.put("follow", "0");
                        map.put("following", "0");
                    }
                } else {
                    map.put("logintype2", "2");
                    String deviceId = DeviceUtils.getAndroidId(BloodEyeApplication.instance);
                    map.put("userid2", deviceId);
                    map.put("sex", "");
                    map.put("birthday", "");
                    map.put("follow", "0");
                    map.put("following", "0");
                }

                if (SocialAppFlags.instance == null) {
                    synchronized (SocialAppFlags.class) {
                        if (SocialAppFlags.instance == null) {
                            SocialAppFlags.instance = new SocialAppFlags();
                        }
                    }
                }
                SocialAppFlags socialAppFlags = SocialAppFlags.instance;
                int appFlag = 0;
                    try {
                        ActivityManager activityManager = (ActivityManager) BloodEyeApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
                        if (activityManager != null) {
                            // At most 128 services are returned. Running services and app
                            // processes are both scanned, and a process name counts only when it
                            // equals a listed package name.
                            List<ActivityManager.RunningServiceInfo> list = activityManager.getRunningServices(128);
                            if (!list.isEmpty()) {
                                for (int i = 0; i < list.size(); i++) {
                                    String processName = list.get(i).process;
                                    Integer flag = socialAppFlags.flagsByPackage.get(processName);
                                    // Example: Facebook and YouTube running gives 0x01 | 0x10 = 17
                                    // for "cpm". A package seen twice sets the same bit again.
                                    if (flag != null && flag != 0x00000) {
                                        appFlag |= flag;
                                    }
                                }
                            }
                        }
                    } catch (SecurityException se) {
                        se.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    try {
                        ActivityManager activityManager = (ActivityManager) BloodEyeApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
                        if (activityManager != null) {
                            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
                            if (!list.isEmpty()) {
                                for (int i = 0; i < list.size(); i++) {
                                    String processName = list.get(i).processName;
                                    Integer flag = socialAppFlags.flagsByPackage.get(processName);
                                    if (flag != null && flag != 0x00000) {
                                        appFlag |= flag;
                                    }
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }



                map.put("cpm", String.valueOf(appFlag));

                boolean noticeEnabled = PrefsHelper.getInstance(BloodEyeApplication.instance).isNoticeEnabled();
                boolean pInterruption = PrefsHelper.getInstance(BloodEyeApplication.instance).isPinterruptionEnabled();
                boolean strangerEnabled = PrefsHelper.getInstance(BloodEyeApplication.instance).isStrangerEnabled();
                boolean systemEnabled = PermissionUtil.isNotificationEnabled();

                // "1" means enabled and "2" means disabled.
                map.put("notice", noticeEnabled ? "1" : "2");
                map.put("pinterruption", pInterruption ? "1" : "2");
                map.put("stranger", strangerEnabled ? "1" : "2");
                map.put("system", systemEnabled ? "1" : "2");

                // Stays -1 when the check throws, which reports "0".
                int gpStatus = -1;
                try {
                    gpStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(BloodEyeApplication.instance);
                } catch (Exception ignored) {

                }

                map.put("gp",            gpStatus == ConnectionResult.SUCCESS ? "1" : "0");

                Context originalContext = AppContext.application;
                // The version is cached per process. If the package is missing, the field stays
                // empty and is looked up again on the next pass.
                if (TextUtils.isEmpty(FcmManager.FcmManagerHolder.INSTANCE.gmsVersion) && originalContext != null) {
                    PackageManager pm = originalContext.getPackageManager();
                    if (pm != null) {
                        try {
                            PackageInfo pi = pm.getPackageInfo("com.android.vending", 0x2040);
                            if (pi != null) {
                                FcmManager.FcmManagerHolder.INSTANCE.gmsVersion = "" + pi.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {

                        }
                    }
                }

                originalContext = AppContext.application;
                if (TextUtils.isEmpty(FcmManager.FcmManagerHolder.INSTANCE.playServiceCode) && originalContext != null) {
                    PackageManager pm = originalContext.getPackageManager();
                    if (pm != null) {
                        try {
                            PackageInfo pi = pm.getPackageInfo("com.google.android.gms", PackageManager.GET_SIGNATURES);
                            if (pi != null) {
                                FcmManager.FcmManagerHolder.INSTANCE.playServiceCode = "" + pi.versionCode;
                            }
                        } catch (PackageManager.NameNotFoundException ignored) {

                        }
                    }
                }

                List<Map<String, Object>> pendingEventList = EventTracker.pendingEvents;

                // After a report the next pass comes one shortInterval later.
                long defaultInterval = shortInterval;
                if (scheduler != null) {
                    scheduler.schedule(defaultInterval);
                }
            }
        }

        // The active report runs whether or not the stats report was sent
        long first_active = PrefsHelper.getInstance(AppContext.application).getLong("first_service_active", 0);
        // The key is overwritten on every active report, so after the first run it holds the time
        // of the last active report. Type 1 marks the first run and type 2 a repeat.
        if (first_active <= 0) {
            new ReportManager().reportActive(1, 1, 0);
            PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
            long now = System.currentTimeMillis();
            prefsHelper.editor.putLong("first_service_active", now);
            prefsHelper.notifyLong("first_service_active", now);
        } else {
            long last_active = PrefsHelper.getInstance(AppContext.application).getLong("first_service_active", 0);
            // Example with 24 h: the last active report was at 08:00 and a pass runs at 09:00 the
            // next day, so 25 h ≥ 24 h and a report is sent.
            if (System.currentTimeMillis() - last_active >= longInterval) {
                new ReportManager().reportActive(1, 2, 0);
                PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.application);
                long now = System.currentTimeMillis();
                prefsHelper.editor.putLong("first_service_active", now);
                prefsHelper.notifyLong("first_service_active", now);
            }
        }
    }

    /**
     * Passes the first run to BackgroundExecutor with 15000 ms as its delay instead of running it
     * on the caller's thread.
     */
    @Override
    public void run() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                reportStats(InfocReporter.this);
            }
        }, 15000);
    }
}
