/*
 * Receives the result of a ping test and writes its outcome and elapsed time into the owning
 * reporter's values map. The ping config that holds the test window, the owner and the start time
 * in nanoseconds are all fixed at construction.
 */
package app.report;

import app.cache.ContentBuilder;
import app.feedback.ping.NetDiagUtils;

import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.PingConfig;

public final class GooglePingCallback implements PingConfig.GoogleTestCb
{
    public final GoolgePingConfig config;
    public final FrescoImageConnectReporter owner;
    public final long startNanos;

    @Override
    public final void onResult(boolean ok)
    {
        GoolgePingConfig config = this.config;
        ContentBuilder owner = this.owner;
        long startNanos = this.startNanos;
        String domain = "www.google.com";
        long startTime = config.startTs;
        long endTime = config.endTs;
        // Values are written only when the network check returns false for the config's start and
        // end timestamps. The code is 1 for success and 2 for failure.
        if (!NetDiagUtils.isNetworkUnchangedDuring(domain, startTime, endTime)) {
            int code = ok ? 1 : 2;
            owner.values.put("pinggoogle", Integer.valueOf(code));
            long nanoTime = System.nanoTime();
            // Elapsed nanoseconds are capped at Integer.MAX_VALUE before the int cast. A run of
            // about 2.15 seconds or more therefore records 2147483647 instead of wrapping to a
            // negative value.
            int pingTime = (int) Math.min(nanoTime - startNanos, Integer.MAX_VALUE);
            owner.values.put("pingtime", Integer.valueOf(pingTime));
        }
    }

    public GooglePingCallback(GoolgePingConfig config, FrescoImageConnectReporter owner, long startNanos)
    {
        this.config = config;
        this.owner = owner;
        this.startNanos = startNanos;
    }
}
