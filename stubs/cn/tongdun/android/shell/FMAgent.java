// Stand-in for the Tongdun device-fingerprint SDK (no registry serves it). This build has no fingerprint
// engine: initWithCallback answers at once with an empty black box, which the app's callback ignores.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

import java.util.Map;

public class FMAgent {
    public static final String ENV_PRODUCTION = "env_production";
    public static final String OPTION_SKIP_GPS = "skipGPS";
    public static final String OPTION_DOMAIN = "domain";

    public static void initWithCallback(Context context, String env, Map<String, Object> options, FMCallback callback) {
        if (callback != null) {
            callback.onEvent("");
        }
    }
}
