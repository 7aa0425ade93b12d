package app.logging;

import android.util.Log;

import com.ralviria.recordlib.service.util.LogHelper;

/**
 * Logs a caught error under its tag. With printTrace set the full stack trace is written, otherwise
 * only the exception's own text.
 */
public class ErrorLogger {

    public static void logColorError(String tag, Throwable e, boolean printTrace) {
        if (e == null) {
            return;
        }
        LogHelper.d(tag, printTrace ? Log.getStackTraceString(e) : String.valueOf(e));
    }
}
