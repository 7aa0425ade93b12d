/*
 * Completes a connection report after a follow-up ping. It combines the first attempt's outcome
 * with whether the network stayed the same during the ping window, then reports everything through
 * HostCheckParser.
 */
package app.hostcheck;

import com.app.http.check.HostCheckConnectReport;
import com.ralviria.recordlib.service.report.GoolgePingConfig;
import com.ralviria.recordlib.service.report.PingConfig;

import app.feedback.ping.NetDiagUtils;
import kotlin.jvm.internal.Intrinsics;

public final class GooglePingCallback implements PingConfig.GoogleTestCb {
    public final GoolgePingConfig pingConfig;
    public final boolean success;
    public final Exception error;
    public final String origin;
    public final String host;
    public final long startTime;
    public final HostCheckConnectReport.ReportCounters httpStep;
    public final String hostVersion;

    /**
     * isGooglePing is passed through unchanged as a field of the report.
     */
    @Override
    public final void onResult(boolean isGooglePing) {
        // Every captured reference field must be non-null, including error even for a successful
        // attempt, or these checks throw before anything is reported.
        Intrinsics.checkNotNullParameter(this.pingConfig, "$pingConfig");
        Intrinsics.checkNotNullParameter(this.error, "$error");
        Intrinsics.checkNotNullParameter(this.origin, "$origin");
        Intrinsics.checkNotNullParameter(this.host, "$host");
        Intrinsics.checkNotNullParameter(this.httpStep, "$httpStep");
        Intrinsics.checkNotNullParameter(this.hostVersion, "$hostVersion");

        String targetHost = "s3.amazonaws.com";
        long start = this.pingConfig.startTs;
        long end = this.pingConfig.endTs;

        // Network stability is judged for the s3.amazonaws.com host over the ping config's start
        // and end timestamps.
        boolean networkUnchanged = NetDiagUtils.isNetworkUnchangedDuring(targetHost, start, end);
        // netChanged is 1 for a successful attempt; otherwise it is 2 if the network stayed
        // unchanged and 0 if it changed. For example, success false with an unchanged network
        // gives 2.
        int netChanged = this.success ? 1 : networkUnchanged ? 2 : 0;
        // The numeric code comes from NetDiagUtils, and the text comes from the exception's
        // toString.
        int errorCode = NetDiagUtils.getErrorCode(this.error);
        String errorMsg = this.error.toString();

        HostCheckParser.INSTANCE.reportConnectResult(
                this.origin, this.host, errorCode, errorMsg, false, this.startTime, isGooglePing, this.httpStep, netChanged, this.hostVersion);
    }

    public GooglePingCallback(GoolgePingConfig pingConfig, boolean success, Exception error,
                       String origin, String host, long startTime, HostCheckConnectReport.ReportCounters httpStep, String hostVersion) {
        this.pingConfig = pingConfig;
        this.success = success;
        this.error = error;
        this.origin = origin;
        this.host = host;
        this.startTime = startTime;
        this.httpStep = httpStep;
        this.hostVersion = hostVersion;
    }

    
}
