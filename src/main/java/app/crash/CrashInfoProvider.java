/*
 * Supplies the crash SDK's CrashEnvironment with application details: user, channel, version,
 * locale codes, process name, crash directory and current activity state. It also stores the
 * feedback interval and recent crash times through PrefsHelper. Most data getters return "" or 0
 * when no callback was given, so a null callback turns that data off. Fixed values such as the SDK
 * version, file prefix and log tag stay available either way. Activity data comes from lists kept
 * on the application object, which must be a BloodEyeApplication. killProcess ends the current
 * process after a short pause.
 */
package app.crash;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.app.BloodEyeApplication;
import com.app.LiveMeCommonFlavor;
import com.app.audio.home.HomePageFra;
import com.app.live.activity.VideoListActivity;

import app.common.helper.CommonHelper;
import app.base.AppInfo;
import app.context.AppContext;
import app.core.CountryHelper;
import app.crashsdk.CrashEnvironment;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.report2.ChannelHelper;

import java.util.ArrayList;
import java.util.List;

public class CrashInfoProvider extends CrashEnvironment {

    /**
     * Used for the version code and the process lookup; getContext returns it unchanged.
     */
    public Context context = null;

    /**
     * Only checked for null; no method is called on it here.
     */
    public CrashFileUtils.Listener callback = null;

    public CrashInfoProvider(Context context, CrashFileUtils.Listener callback) {
        this.context = context;
        this.callback = callback;
    }


    @Override
    public String getActivityState() {
        if (this.callback == null) {
            return "";
        }
        // Each non-null record adds "name,origin,state,durationMs", and ";" is added before every
        // record after index 0. The tab part follows, so two records give
        // "A,o,s,10;B,o,s,20,tab=T,homepageID=".
        String activityState = "";
        // The cast requires AppContext.application to be the application subclass; otherwise it throws
        // ClassCastException.
        BloodEyeApplication bloodEyeApplication = (BloodEyeApplication) AppContext.application;
        for (int i = 0; i < bloodEyeApplication.activityRecords.size(); i++) {
            BloodEyeApplication.ActivityRecord2 activityRecord = bloodEyeApplication.activityRecords.get(i);
            if(activityRecord!= null) {
                if (i != 0) {
                    activityState =  CommonHelper.builderOfString(activityState).append(";").toString();
                }
                activityState = CommonHelper.builderOfString(activityState).append(activityRecord.activityName).append(",").append(activityRecord.origin).append(",").append(activityRecord.state).append(",").append(activityRecord.durationMs).toString();
            }
        }
        StringBuilder builder = CommonHelper.concat2(activityState, ",tab=").append(VideoListActivity.currentFragmentTag).append(",homepageID=");
        int homePageIndex = HomePageFra.INIT_TAB_INDEX;
        return builder.append("").toString();
    }

    @Override
    public String getTopActivityName() {
        if (this.callback == null) {
            return "";
        }
        BloodEyeApplication bloodEyeApplication = (BloodEyeApplication) AppContext.application;
        // Takes the last element of the resumed list under that list's own lock and gives its
        // class name, or "" when no activity is resumed.
        synchronized (bloodEyeApplication.resumedActivities) {
            String name;
            if (bloodEyeApplication.resumedActivities.size() == 0) {
                name = "";
            } else {
                ArrayList<Activity> activityStack = bloodEyeApplication.resumedActivities;
                name = activityStack.get(activityStack.size() - 1).getClass().getName();
            }
            return name;
        }
    }

    @Override
    public void killProcess() {
        try {
            // The process is killed only after the 1.5-second pause. System.exit(10) runs only if
            // killProcess returns, and an interrupted sleep is printed and leaves the process
            // running.
            Thread.sleep(1500);
            Process.killProcess(Process.myPid());
            System.exit(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUserId() {
        if (this.callback == null) {
            return "";
        }
        return UserAccountManager.instance.getUserId();
    }

    @Override
    public String getChannel() {
        if (this.callback == null) {
            return "";
        }
        return LiveMeCommonFlavor.provider.getChannel();
    }

    @Override
    public String getAppTag() {
        // Both branches yield "", with or without a callback.
        if (this.callback == null) {
            return "";
        }
        String systemVersion = NetDiagUtils.systemVersion;
        return "";
    }

    @Override
    public String getSdkVersion() {
        return "3.0";
    }

    @Override
    public String getProcessName() {
        int myPid = Process.myPid();
        // "activity" is the ActivityManager service name; returns "" if the service, the process
        // list or a matching pid is missing.
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info != null && info.pid == myPid) {
                        return info.processName;
                    }
                }
            }
        }
        return "";
    }

    @Override
    public int getVersionCode() {
        if (this.callback == null) {
            return 0;
        }
        return AppInfo.getAppVersionCode(context);
    }

    @Override
    public int getAppId() {
        return 15351880;
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public String getCrashDir() {
        // Null only when AppContext.application is null.
        return CrashFileUtils.getCacheRootDir();
    }

    @Override
    public String getDeviceId() {
        if (this.callback == null) {
            return "";
        }
        // The device id reported here is ChannelHelper's channel value.
        return ChannelHelper.getChannel();
    }

    @Override
    public String getDeviceInfo() {
        if (this.callback == null) {
            return "";
        }
        // Formats as country/language/locale country, for example "US/en/US".
        return CountryHelper.getCountryCode() + "/" +
            CountryHelper.getLangCode() + "/"
            + CountryHelper.getLocaleCountryCode();
    }

    @Override
    public int getBuildNumber(Context context) {
        return 15351880;
    }

    /**
     * 获取反馈的时间间隔
     */
    @Override
    public long getFeedbackInterval() {
        PrefsHelper prefsHelper2 = PrefsHelper.getInstance(AppContext.application);
        // Defaults to 0 when no interval has been stored.
        return prefsHelper2.getLong("CrashFeedbackInterval", 0L);
    }

    @Override
    public void setFeedbackInterval(long CrashFeedbackInterval) {
        PrefsHelper prefsHelper2 = PrefsHelper.getInstance(AppContext.application);
        // Writes the value through both the editor and saveLong, under the key that
        // getFeedbackInterval reads.
        prefsHelper2.editor.putLong("CrashFeedbackInterval",CrashFeedbackInterval);
        prefsHelper2.saveLong( "CrashFeedbackInterval", CrashFeedbackInterval);
    }

    // 只保留最近三次崩溃时间，覆盖其中最早的一条
    @Override
    public void recordCrashTime(long time) {
        PrefsHelper prefsHelper2 = PrefsHelper.getInstance(AppContext.application);
        long one = prefsHelper2.getLong("recent_crash_time_one", 0L);
        long two = prefsHelper2.getLong("recent_crash_time_two", 0L);
        long three = prefsHelper2.getLong("recent_crash_time_three", 0L);
        // The smallest of the three stored times is replaced, and ties go to one, then two. Fresh
        // slots all read 0, so the first three crashes fill one, two and three in order. Later,
        // with 100, 50 and 200 stored, a new time replaces two.
        if (one <= two && one <= three) {
            prefsHelper2.editor.putLong("recent_crash_time_one", time);
            prefsHelper2.saveLong( "recent_crash_time_one", time);
        } else if (two <= one && two <= three) {
            prefsHelper2.editor.putLong("recent_crash_time_two", time);
            prefsHelper2.saveLong( "recent_crash_time_two", time);
        } else {
            prefsHelper2.editor.putLong("recent_crash_time_three", time);
            prefsHelper2.saveLong("recent_crash_time_three", time);
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public boolean handleCrash(Context context, String tag, String info) {
        return false;
    }

    @Override
    public void onCrashHandled() {
    }

    @Override
    public boolean isUploadEnabled() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void onInit() {
    }

    @Override
    public int getExtraFlags() {
        return 0;
    }

    @Override
    public String getFilePrefix() {
        return "crash_";
    }

    @Override
    public String getLogTag() {
        return "crash_live_tag";
    }

    @Override
    public boolean isTestEnvironment() {
        return false;
    }
}
