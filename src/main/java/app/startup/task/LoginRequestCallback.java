/*
 * Forwards each login request result to the network diagnostics reporter. The timing breakdown is
 * always sent as zeros and the error code as null, while the two times, the success flag and the
 * exception pass through unchanged.
 */
package app.startup.task;

import com.app.sdk.loginsdkjar.Request;

import app.feedback.ping.NetDiagUtils;

public class LoginRequestCallback implements Request.LoginCallback {

    public LoginRequestCallback(NetworkProbeTask task) {
    }

    @Override
    public void onLoginResult(String type, long t1, long t2, boolean success, Exception err) {
        long dns = 0;
        long conn = 0;
        long ssl = 0;
        long transfer = 0;
        long receive = 0;
        String errCode = null;
        NetDiagUtils.reportError(type, success, t1, t2, dns, conn, ssl, transfer, receive, err, errCode,
                1);
    }
}
