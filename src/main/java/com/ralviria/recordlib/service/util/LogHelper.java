package com.ralviria.recordlib.service.util;

import android.util.Log;

import app.crash.BuildFlags;
import app.crash.CrashFileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. d goes to logcat in debug builds only; fd and x also append the line to the
 * operation log (one file a day under getLogHome), which the log upload copies as "op.log".
 */
public class LogHelper {

    private static final String DIR_NAME = "oplog";

    private static volatile LogHelper instance;

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    private BufferedWriter writer;
    private String writerDay;

    public static LogHelper getInstance() {
        if (instance == null) {
            synchronized (LogHelper.class) {
                if (instance == null) {
                    instance = new LogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The folder holding the operation log files. Below the cache root, or the temp dir while the
     * app has no context yet.
     */
    public static File getLogHome() {
        String root = CrashFileUtils.getCacheRootDir();
        File home = root != null ? new File(root, DIR_NAME) : new File(System.getProperty("java.io.tmpdir"), DIR_NAME);
        if (!home.exists()) {
            home.mkdirs();
        }
        return home;
    }

    public static void d(String tag, String msg) {
        if (BuildFlags.debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Logs and always writes the line to the operation log.
     */
    public static void fd(String tag, String msg) {
        d(tag, msg);
        getInstance().write("D", tag, msg);
    }

    /**
     * An important event (crash dumps, bug reports): logged as a warning and written to the
     * operation log.
     */
    public static void x(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        getInstance().write("X", tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        if (e == null) {
            return;
        }
        String trace = Log.getStackTraceString(e);
        if (BuildFlags.debug || PrintUtil.printError) {
            Log.e("LogHelper", trace);
        }
        getInstance().write("E", "LogHelper", trace);
    }

    private synchronized void write(String level, String tag, String msg) {
        Date now = new Date();
        try {
            String day = dayFormat.format(now);
            if (writer == null || !day.equals(writerDay)) {
                close();
                writer = new BufferedWriter(new FileWriter(new File(getLogHome(), day + ".log"), true));
                writerDay = day;
            }
            writer.write(timeFormat.format(now) + " " + level + "/" + tag + ": " + msg);
            writer.newLine();
        } catch (IOException e) {
            close();
        }
    }

    /**
     * Writes out buffered lines, so the files are complete before they are copied or zipped.
     */
    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    private void close() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
            writerDay = null;
        }
    }
}
