/*
 * Handles a finished ping trace. It stops the tracer and builds a record of the Google delay and
 * the last live delay, each with a reachability code, plus the sanitized user id. It then writes 1
 * under config_first_ping in the int cache.
 */
package app.startup.task;

import android.content.ContentValues;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.PingTracer;

import app.chance.CommonUtils;
import app.config.store.ConfigStore;
import app.net.request.UserAccountManager;

import java.util.Objects;

public class PingResultCallback implements PingTracer.PingCallback {

    public final PingTracer tracer;

    public PingResultCallback(NetworkProbeTask task, PingTracer tracer) {
        this.tracer = tracer;
    }

    @Override
    public void onPingResult(long googleDelay, long liveDelay0, long liveDelay1, long liveDelay2) {
        tracer.stop();
        ContentValues values = new ContentValues();
        values.put("pinggoogle", googleDelay);
        values.put("pinglive", liveDelay2);
        // A positive delay is coded 1 and zero or negative is coded 2, so a googleDelay of 0
        // stores 2; of the live delays, only liveDelay2 is used.
        values.put("google", googleDelay > 0 ? 1 : 2);
        values.put("live", liveDelay2 > 0 ? 1 : 2);
        String id = UserAccountManager.instance.getUserId();
        if (null == id) {
            id = "";
        }
        if (!TextUtils.isEmpty(id)) {
            // Ampersands become underscores, so "a&b" turns into "a_b"; a null id is stored as an
            // empty string.
            if (id.contains("&")) {
                id = id.replace("&", "_");
            }
        }
        values.put("userid2", id);
        Objects.requireNonNull(ConfigStore.getInstance());
        CommonUtils.putIntCache("config_first_ping", 1);
    }
}
