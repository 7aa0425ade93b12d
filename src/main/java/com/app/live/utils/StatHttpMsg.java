/*
 * Wraps an HttpMsg so that its lifecycle callbacks first pass through an internal listener, which
 * stamps wall-clock times for DNS, connect, TLS and content reading before forwarding to the
 * caller's listener. On a finished string or byte response, an error or a socket timeout, it
 * stamps the end time and derives durations from those stamps for one or two network reports. If a
 * retry happened it also sends a retry event. Callers must set their listener through setListener,
 * which keeps it for forwarding while the timing listener stays installed; the outcome is also
 * passed to the session data's openUrl.
 */
package com.app.live.utils;

import android.text.TextUtils;

import com.app.common.http.HttpMsg;
import com.app.common.http.RespErrCodeException;

import app.context.AppContext;
import app.chance.AppServiceImpl;
import app.core.CommonParams;
import app.feedback.ping.NetDiagUtils;
import app.net.request.SessionManager;

import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 统计网络请求各阶段耗时并上报的HttpMsg基类
 */

abstract public class StatHttpMsg extends HttpMsg {
    /**
     * Wall-clock stamps from System.currentTimeMillis, set by the callbacks below; report
     * subtracts pairs of them to get phase durations.
     */
    private long mDnsStartTick;
    private long mDnsEndTick;
    private long mTLSStartTick;
    private long mTLSEndTick;
    private long mConnectedTick;
    private long mReadContentTick;
    private long mEndTick;
    /**
     * Byte count handed to the string or bytes response callback, reset to 0 at each connect.
     */
    private long mContentLength;

    private long mStartTick;

    /**
     * Last phase entered: 1 DNS, 2 connect, 3 TLS, 4 reading content; it is reported so a failure
     * shows how far the request got.
     */
    private int mStep;
    /**
     * Gates the primary report; when set it also enables the second report, which otherwise
     * depends on mbNeedSensorsReport.
     */
    private boolean mbNeedReport = false;
    private boolean mbNeedSensorsReport = false;
    public boolean mEncrypt = false;

    /**
     * Caller's listener; statListener forwards most callbacks to it, so it must be set through
     * setListener before the request runs.
     */
    private HttpMsg.Listener _org;

    public StatHttpMsg(boolean report, boolean needEncrypt) {
        this("", report, needEncrypt);
    }

    public StatHttpMsg(String url, boolean report, boolean needEncrypt) {
        super(url);
        mbNeedReport = report;
        mEncrypt = needEncrypt;

        // statListener is a field initializer, so it is already assigned here, after super(url)
        // returns; installing it routes all callbacks through the timing hooks.
        super.setListener(statListener);
    }

    public void setSenorsReport(boolean report) {
        this.mbNeedSensorsReport = report;
    }

    public StatHttpMsg(boolean report) {
        this("", report, false);
    }

    public void setReport(boolean report) {
        mbNeedReport = report;
    }

    public void setNeedEncrypt(boolean mEncrypt) {
        this.mEncrypt = mEncrypt;
    }

    public class DecryptException extends RuntimeException {

        public DecryptException(String msg) {
            super(msg);
        }
    }

    /**
     * Leaves both report flags false and installs no timing listener until setListener is called.
     */
    public StatHttpMsg(String url) {
        super(url);
    }


    /**
     * Sends one tracked event with the outcome of a request that went through at least one retry;
     * the caller picks the code and text.
     */
    private void reportRetry(boolean success, int errorCode, String errorText) {
        HashMap<String, String> params = new HashMap<>();
        params.put("success", "" + success);
        params.put("error_code", "" + errorCode);
        params.put("error_text", errorText);
        AppServiceImpl appService = (AppServiceImpl) AppContext.appGlobals;
        appService.trackEvent("kewl_http_retry_report", params, false, true, false);
    }

    /**
     * Called at each connect start so a reused message times only the current attempt; DNS stamps
     * are left as they are, so DNS times recorded before this survive.
     */
    private void reset() {
        long now = System.currentTimeMillis();
        mStartTick = mTLSStartTick = mTLSEndTick = mConnectedTick = mReadContentTick = mEndTick = now;
        mContentLength = 0;
    }

    /**
     * Derives phase durations from the stamps and sends them with id, retry count, IP source and
     * protocol; e.g. start 1000, connected 1080, read start 1200, end 1350 gives total 350,
     * connect 80 and read 150 ms.
     */
    public void report(boolean success, Exception exception, String json, int errType) {
        if (mbNeedReport) {
            long gdelay = 0;
            if (success && !TextUtils.isEmpty(json)) {
                try {
                    // optInt yields 0 when the key is missing; a parse failure also leaves gdelay
                    // at 0.
                    gdelay = new JSONObject(json).optInt("gdelay");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                // 失败时附带错误码、异常类型和去掉'&'的异常信息
                StringBuilder detail = new StringBuilder();
                if (!success && exception != null && exception.getMessage() != null) {
                    // Example: an exception with message "a&b" yields detail_msg=ab.
                    detail.append("error_code=").append(NetDiagUtils.getErrorCode(exception))
                            .append(", exception=").append(exception.getClass().getSimpleName())
                            .append(", detail_msg=").append(exception.getMessage().replaceAll("&", ""));
                }
                NetDiagUtils.reportNetworkTask(url, success, mStartTick, mEndTick, mEndTick - mReadContentTick, mContentLength, mEndTick - mStartTick,
                        mConnectedTick - mStartTick, detail.toString(), getId(), getRealRetryExecuteCount(),
                        TextUtils.isEmpty(getIpFrom()) ? "" : getIpFrom(),
                        TextUtils.isEmpty(getProtocol()) ? "" : getProtocol(),
                        mStep, mDnsEndTick - mDnsStartTick, mTLSEndTick - mTLSStartTick, gdelay, 1,
                        NetDiagUtils.getErrorCode(exception), errType);
            }
        }

        // Runs in addition to the block above, so with mbNeedReport set both reporters get the
        // same figures.
        if (mbNeedSensorsReport || mbNeedReport) {
            long gdelay = 0;
            if (success && !TextUtils.isEmpty(json)) {
                try {
                    gdelay = new JSONObject(json).optInt("gdelay");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String url = getUrl();
            if (!TextUtils.isEmpty(url)) {
                StringBuilder detail = new StringBuilder();
                if (!success && exception != null && exception.getMessage() != null) {
                    detail.append("error_code=").append(NetDiagUtils.getErrorCode(exception))
                            .append(", exception=").append(exception.getClass().getSimpleName())
                            .append(", detail_msg=").append(exception.getMessage().replaceAll("&", ""));
                }
                NetDiagUtils.reportNetworkTaskAlt(url, success, mStartTick, mEndTick, mEndTick - mReadContentTick, mContentLength, mEndTick - mStartTick,
                        mConnectedTick - mStartTick, detail.toString(), getId(), getRealRetryExecuteCount(),
                        TextUtils.isEmpty(getIpFrom()) ? "" : getIpFrom(),
                        TextUtils.isEmpty(getProtocol()) ? "" : getProtocol(),
                        mStep, mDnsEndTick - mDnsStartTick, mTLSEndTick - mTLSStartTick, gdelay, 1,
                        NetDiagUtils.getErrorCode(exception), errType);
            }
        }
    }


    /**
     * Keeps the given listener for forwarding and reinstalls statListener, so a caller cannot
     * displace the timing hooks.
     */
    @Override
    public void setListener(HttpMsg.Listener listener) {
        _org = listener;
        super.setListener(statListener);
    }

    /**
     * Anonymous listener; retried is set by onRetry and, once true, stays true for the later
     * outcome callbacks of this message.
     */
    private HttpMsg.Listener statListener = new HttpMsg.Listener() {
        // 本次请求是否发生过重试
        public boolean retried = false;

        @Override
        public void beforeSend() {

        }

        @Override
        public void onDnsStart() {
            mDnsStartTick = System.currentTimeMillis();
            mStep = 1;
        }

        @Override
        public void onDnsEnd() {
            mDnsEndTick = System.currentTimeMillis();
        }

        @Override
        public void onTlsStart() {
            mStep = 3;
            mTLSStartTick = System.currentTimeMillis();
        }

        @Override
        public void onTlsEnd() {
            mTLSEndTick = System.currentTimeMillis();
        }

        @Override
        public void afterConnect() {
            mConnectedTick = System.currentTimeMillis();
            _org.afterConnect();
        }

        @Override
        public void beforeConnect() {
            // Restamps the start and clears the length before the step changes, so each connect
            // attempt is measured from here.
            reset();

            mStep = 2;
            _org.beforeConnect();
        }

        @Override
        public void afterSend() {
            _org.afterSend();
        }

        @Override
        public void afterReadContent() {

        }

        @Override
        public void beforeReadContent() {
            // Start of the read phase; report uses end minus this as the read time.
            mReadContentTick = System.currentTimeMillis();
            mStep = 4;

            _org.beforeReadContent();
        }

        @Override
        public void onStreamResponse(int code, HashMap<String, String> headers, int len, InputStream inStream, int step) {
            _org.onStreamResponse(code, headers, len, inStream, step);
            if (retried) {
                reportRetry(true, 0, "");
            }
            // Tells the session data whether this URL succeeded: true for every response callback,
            // false on error and timeout.
            CommonParams commonParams = SessionManager.instance.sessionData;
            if (commonParams != null) {
                commonParams.openUrl(getUrl(), true);
            }
        }

        @Override
        public void onStringResponse(int code, HashMap<String, String> headers, int len, String rawBody, int step) {
            // The end stamp must be set before report, which reads it for the total and read
            // durations.
            mEndTick = System.currentTimeMillis();

            mContentLength = len;
            // The raw body is passed so report can pull gdelay from it; step becomes the
            // error-type field.
            report(true, null, rawBody, step);

            _org.onStringResponse(code, headers, len, rawBody, step);
            if (retried) {
                reportRetry(true, 0, "");
            }
            CommonParams commonParams = SessionManager.instance.sessionData;
            if (commonParams != null) {
                commonParams.openUrl(getUrl(), true);
            }
        }

        @Override
        public void onBytesResponse(int code, HashMap<String, String> headers, int len, byte[] rawBody, int step) {
            mEndTick = System.currentTimeMillis();

            mContentLength = len;
            // Bytes have no JSON to parse, so gdelay stays 0.
            report(true, null, "", step);

            _org.onBytesResponse(code, headers, len, rawBody, step);
            if (retried) {
                reportRetry(true, 0, "");
            }
            CommonParams commonParams = SessionManager.instance.sessionData;
            if (commonParams != null) {
                commonParams.openUrl(getUrl(), true);
            }
        }

        @Override
        public void onException(Exception ex) {
            _org.onException(ex);
        }

        @Override
        public void onError(Exception e) {
            mEndTick = System.currentTimeMillis();
            // Errors report with error type 1, timeouts with 2.
            report(false, e, "", 1);
            if (retried) {
                String errorText = "";
                // Default retry code when the exception is null or of another type; a
                // RespErrCodeException supplies its own code and UnknownHostException maps to
                // 2014.
                int errorCode = 1021;
                if (e != null) {
                    errorText = e.toString();
                    if (e instanceof RespErrCodeException) {
                        errorCode = ((RespErrCodeException) e).getErrCode();
                    } else if (e instanceof UnknownHostException) {
                        errorCode = 2014;
                    }
                }
                reportRetry(false, errorCode, errorText);
            }

            _org.onError(e);
            CommonParams commonParams = SessionManager.instance.sessionData;
            if (commonParams != null) {
                commonParams.openUrl(getUrl(), false);
            }
        }

        @Override
        public void onSocketTimeOut(Exception e) {
            mEndTick = System.currentTimeMillis();
            // A null exception is replaced so the failure still carries a class name and message
            // in the detail.
            report(false, (e != null ? e : new Exception("timeout")), "", 2);
            if (retried) {
                reportRetry(false, 124, "timeout");
            }

            _org.onSocketTimeOut(e);
            CommonParams commonParams = SessionManager.instance.sessionData;
            if (commonParams != null) {
                commonParams.openUrl(getUrl(), false);
            }
        }

        @Override
        public void onRetry(int code, int executeCount) {
            _org.onRetry(code, executeCount);
            // Only an executeCount above 0 marks a retry; a call with 0 leaves retried unchanged.
            if (executeCount > 0) {
                retried = true;
            }
        }
    };
}
