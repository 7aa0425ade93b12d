package app.report;

import android.content.Context;
import android.util.Log;

import app.crashsdk.CrashEnvironment;
import app.crashsdk.callback.CrashCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's crash capture. init installs an uncaught-exception handler: a crash is recorded through
 * crashInfoProvider (its time, a report file in its crash folder, handleCrash), then the exception
 * goes on to the handler that was installed before, or the process is killed when there was none.
 */
public class AppHolder {

    /** Supplies the app, user and device values of a crash report; set before init. */
    public static CrashEnvironment crashInfoProvider;

    private static AppHolder instance;

    /** Hooks around a crash (CrashManager's). */
    public CrashCallback crashListener;

    public Context context;

    /** When the process started, for the report's uptime. */
    public long startTime;

    public static synchronized AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }

    /**
     * Does nothing without crashInfoProvider. Calling it again chains a second handler in front of
     * the first, so it is meant to run once per process.
     */
    public void init(Context context, long startTime) {
        this.context = context;
        this.startTime = startTime;
        final CrashEnvironment environment = crashInfoProvider;
        if (environment == null) {
            return;
        }
        environment.onInit();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                // A failure while recording must not hide the crash itself.
                try {
                    record(environment, thread, error);
                } catch (Throwable ignored) {
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                } else {
                    environment.killProcess();
                }
            }
        });
    }

    /**
     * Builds the report text, writes it to crashDir + filePrefix + time + ".txt" and hands it to
     * handleCrash.
     */
    public void record(CrashEnvironment environment, Thread thread, Throwable error) {
        long now = System.currentTimeMillis();
        environment.recordCrashTime(now);
        String info = "time=" + now
                + "\nuptime=" + (now - startTime)
                + "\nprocess=" + environment.getProcessName()
                + "\nthread=" + thread.getName()
                + "\nversion=" + environment.getVersionCode()
                + "\nchannel=" + environment.getChannel()
                + "\nuser=" + environment.getUserId()
                + "\ntop=" + environment.getTopActivityName()
                + "\nactivities=" + environment.getActivityState()
                + "\n" + Log.getStackTraceString(error);
        String dir = environment.getCrashDir();
        if (dir != null) {
            File file = new File(dir, environment.getFilePrefix() + now + ".txt");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                out.write(info.getBytes("UTF-8"));
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        environment.handleCrash(context, environment.getLogTag(), info);
        environment.onCrashHandled();
    }
}
