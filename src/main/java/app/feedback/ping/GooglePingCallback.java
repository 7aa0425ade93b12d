/*
 * Receives the outcome of a reachability test and, only when the ping config asks for a ping,
 * fills the report builder and sends it. Sent values are the success flag, the elapsed time, a
 * network-change status and the request context. All context is fixed in final fields at
 * construction. Because elapsed time is measured from startNanos to the moment onResult runs, the
 * creator must take startNanos from System.nanoTime before the test begins. Unlike the legacy
 * variant, it also reports protocol_new.
 */
package app.feedback.ping;

import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.PingConfig;

import app.report3.ReportBuilder;

public final class GooglePingCallback implements PingConfig.GoogleTestCb {
    public final GoolgePingConfig pingConfig;
    public final boolean networkChanged;
    public final ReportBuilder report;
    public final String dnsIp;
    public final long startNanos;
    public final int reqId;
    public final int retryCount;
    public final String ipFrom;
    public final String protocol;
    public final int step;
    public final long dnsTime;
    public final long tlsTime;

    public GooglePingCallback(GoolgePingConfig pingConfig, boolean networkChanged, ReportBuilder report, String dnsIp,
            long startNanos, int reqId, int retryCount, String ipFrom, String protocol, int step, long dnsTime,
            long tlsTime) {
        this.pingConfig = pingConfig;
        this.networkChanged = networkChanged;
        this.report = report;
        this.dnsIp = dnsIp;
        this.startNanos = startNanos;
        this.reqId = reqId;
        this.retryCount = retryCount;
        this.ipFrom = ipFrom;
        this.protocol = protocol;
        this.step = step;
        this.dnsTime = dnsTime;
        this.tlsTime = tlsTime;
    }

    @Override
    public final void onResult(boolean success) {
        ReportBuilder record = this.report;
        // When no ping is needed, the result is dropped and nothing is sent.
        if (this.pingConfig.isNeedPing()) {
            boolean networkUnchangedInPingProcess = NetDiagUtils.isNetworkUnchangedDuring("www.google.com",
                    this.pingConfig.startTs, this.pingConfig.endTs);
            // Status 1 means a change was already flagged, 2 means the check found the network
            // unchanged over the ping window, and 0 covers everything else. For example,
            // networkChanged false with an unchanged window gives 2.
            int networkchangeStatus = 0;
            if (this.networkChanged) {
                networkchangeStatus = 1;
            } else if (networkUnchangedInPingProcess) {
                networkchangeStatus = 2;
            }
            record.putString("dnsip", this.dnsIp);
            // Success is encoded as 1 and failure as 2, not 0 and 1.
            record.params.put("pinggoogle", Integer.valueOf(success ? 1 : 2));
            // Elapsed nanoseconds are kept as a long, like dnstime and tlstime.
            record.params.put("pingtime", Long.valueOf(System.nanoTime() - this.startNanos));
            record.params.put("networkchange", Integer.valueOf(networkchangeStatus));
            record.params.put("reqid", Integer.valueOf(this.reqId));
            record.params.put("retry", Integer.valueOf(this.retryCount));
            record.putString("ipfrom", this.ipFrom);
            record.putString("protocol_new", this.protocol);
            record.params.put("step", Integer.valueOf(this.step));
            record.params.put("dnstime", Long.valueOf(this.dnsTime));
            record.params.put("tlstime", Long.valueOf(this.tlsTime));
            // Sending happens only after every field is put, so the report carries the full set.
            record.send();
            record.toString();
        }
    }
}
