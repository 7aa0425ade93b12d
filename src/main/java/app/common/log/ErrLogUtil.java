package app.common.log;

import com.ralviria.recordlib.service.util.LogHelper;

/**
 * Writes error codes of the login flows to the app log, e.g. 104 for a failed phone login.
 */
public class ErrLogUtil {

    private static final String TAG = "LoginErrLog";

    public static void writeLoginLog2(int code) {
        LogHelper.d(TAG, "login error code = " + code);
    }
}
