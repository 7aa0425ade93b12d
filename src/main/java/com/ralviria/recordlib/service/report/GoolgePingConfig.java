package com.ralviria.recordlib.service.report;

/**
 * A reachability test run after a request failed, to tell a dead network from a failing server:
 * error is that failure, needPing whether to really connect (callers pass whether the app is in
 * the foreground).
 */
public class GoolgePingConfig extends PingConfig {

    public final Exception error;
    public final boolean needPing;

    public GoolgePingConfig(Exception error, String host, int port, int timeout, boolean needPing) {
        super(host, port, timeout);
        this.error = error;
        this.needPing = needPing;
    }

    @Override
    public boolean isNeedPing() {
        return needPing;
    }
}
