package app.report2;

import com.app.common.http.HttpMsg;

import app.chance.AppServiceImpl;
import app.context.AppContext;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reports each request's outcome and duration through AppServiceImpl.reportNetworkError. Callbacks
 * with empty bodies send nothing.
 */
public class StatsListener implements HttpMsg.Listener {

    /**
     * Stays 0 until onStart runs, so a report that arrives without onStart carries 0 as its start
     * time.
     */
    public long startTime;
    public final HttpMsg msg;

    public StatsListener(HttpMsg msg) {
        this.msg = msg;
        startTime = 0;
    }

    @Override
    public void beforeConnect() {

    }

    @Override
    public void afterConnect() {

    }

    @Override
    public void afterSend() {

    }

    @Override
    public void beforeSend() {

    }

    @Override
    public void beforeReadContent() {

    }

    @Override
    public void afterReadContent() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Response callbacks report success (true) and pass the caller's msgType through.
     */
    @Override
    public void onStreamResponse(int resCode, HashMap<String, String> map, int length,
                  InputStream responseBody, int msgType) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(msg.getUrl(), true, startTime, System.currentTimeMillis(), 0L,
                0L, 0L, 0L, null, null, msgType);
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onStringResponse(int resCode, HashMap<String, String> map, int length,
                  String responseBody, int msgType) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(msg.getUrl(), true, startTime, System.currentTimeMillis(), 0L,
                0L, 0L, 0L, null, null, msgType);
    }

    @Override
    public void onResponseSize(int resCode, int responseDataSize) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Failure callbacks report false and pass the exception, always with message type 1 rather
     * than a caller-supplied type.
     */
    @Override
    public void onFailure(Exception e) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(msg.getUrl(), false, startTime, System.currentTimeMillis(), 0L,
                0L, 0L, 0L, e, null, 1);
    }

    @Override
    public void onBytesResponse(int resCode, HashMap<String, String> map, int length, byte[] responseBody, int msgType) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(msg.getUrl(), true, startTime, System.currentTimeMillis(), 0L,
                0L, 0L, 0L, null, null, msgType);
    }

    @Override
    public void onError(Exception exception) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(msg.getUrl(), false, startTime, System.currentTimeMillis(), 0L,
                0L, 0L, 0L, exception, null, 1);
    }

    @Override
    public void onSocketTimeOut(Exception exception) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(msg.getUrl(), false, startTime, System.currentTimeMillis(), 0L,
                0L, 0L, 0L, exception, null, 1);
    }
}
