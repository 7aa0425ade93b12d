package app.crashsdk;

import android.content.Context;

/**
 * What the crash reporter asks of the app: identity, build and device values for a report, where
 * crash files go, and hooks around handling a crash. The app supplies one (CrashInfoProvider).
 */
public abstract class CrashEnvironment {

    public abstract String getActivityState();

    public abstract String getTopActivityName();

    public abstract void killProcess();

    public abstract String getUserId();

    public abstract String getChannel();

    public abstract String getAppTag();

    public abstract String getSdkVersion();

    public abstract String getProcessName();

    public abstract int getVersionCode();

    public abstract int getAppId();

    public abstract String getExtraInfo();

    public abstract String getCrashDir();

    public abstract String getDeviceId();

    public abstract String getDeviceInfo();

    public abstract int getBuildNumber(Context context);

    public abstract long getFeedbackInterval();

    public abstract void setFeedbackInterval(long CrashFeedbackInterval);

    public abstract void recordCrashTime(long time);

    public abstract Context getContext();

    public abstract boolean handleCrash(Context context, String tag, String info);

    public abstract void onCrashHandled();

    public abstract boolean isUploadEnabled();

    public abstract boolean isDebugMode();

    public abstract void onInit();

    public abstract int getExtraFlags();

    public abstract String getFilePrefix();

    public abstract String getLogTag();

    public abstract boolean isTestEnvironment();
}
