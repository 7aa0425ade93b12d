package com.ralviria.recordlib.service.report;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One reachability test: a TCP connect to host:port within timeout ms. NetTestManager runs it off
 * the main thread, fills startTs and endTs (System.currentTimeMillis) and hands the outcome to
 * the test callback.
 */
public abstract class PingConfig {

    /**
     * Told whether the host could be reached.
     */
    public interface GoogleTestCb {
        void onResult(boolean success);
    }

    public final String host;
    public final int port;
    public final int timeout;
    public long startTs;
    public long endTs;
    public GoogleTestCb testCb;

    public PingConfig(String host, int port, int timeout) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }

    public void setTestCb(GoogleTestCb testCb) {
        this.testCb = testCb;
    }

    /**
     * Whether the connect is to be tried at all; when not, the callback gets false at once.
     */
    public boolean isNeedPing() {
        return true;
    }

    /**
     * Runs the test on the calling thread and then calls the callback.
     */
    public void run() {
        startTs = System.currentTimeMillis();
        boolean success = isNeedPing() && connect();
        endTs = System.currentTimeMillis();
        GoogleTestCb cb = testCb;
        if (cb != null) {
            cb.onResult(success);
        }
    }

    public boolean connect() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), timeout);
            return true;
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
