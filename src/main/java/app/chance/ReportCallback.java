/*
 * Listens to one report upload request and turns its outcome into a network report on the app-wide
 * service. The start time is stamped when the request starts. Each string, byte or stream response
 * is reported as a success with the listener's count, while socket timeouts, failures and errors
 * are reported as unsuccessful with the exception and a count of 1. The other lifecycle callbacks
 * do nothing.
 */
package app.chance;

import com.app.common.http.HttpMsg;

import java.io.InputStream;
import java.util.HashMap;

import app.context.AppContext;

public class ReportCallback implements HttpMsg.Listener {
    public final HttpMsg msg;
    /**
     * Stays 0 until onRequestStart fires, so a report made without that call carries 0 as its
     * start.
     */
    public long startTime;

    public ReportCallback(HttpMsg msg) {
        this.msg = msg;
        this.startTime = 0;
    }

    @Override
    public void onProgress(int current, int total) {
    }

    @Override
    public void afterConnect() {
    }

    @Override
    public void onRequestStart() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onSocketTimeOut(Exception e) {
        // The global is cast to AppServiceImpl; if it holds another type, the cast throws
        // ClassCastException.
        AppServiceImpl appServiceImpl = (AppServiceImpl) AppContext.appGlobals;
        String url = this.msg.getUrl();
        long start = this.startTime;
        // The start stamp and the current time bound the request; the four zeros and the trailing
        // null are passed the same way in every report this class makes.
        appServiceImpl.reportNetworkError(url, false, start, System.currentTimeMillis(), 0, 0, 0, 0, e, null, 1);
    }

    public void onSent() {
    }

    @Override
    public void beforeReadContent() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onBytesResponse(int code, HashMap<String, String> headers, int length, byte[] bytes, int count) {
        AppServiceImpl appServiceImpl = (AppServiceImpl) AppContext.appGlobals;
        String url = this.msg.getUrl();
        long start = this.startTime;
        // Code, headers and body are not inspected, so any status that reaches this method, error
        // codes included, is reported as a success.
        appServiceImpl.reportNetworkError(url, true, start, System.currentTimeMillis(), 0, 0, 0, 0, null, null, count);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStreamResponse(int code, HashMap<String, String> headers, int length, InputStream inputStream, int count) {
        AppServiceImpl appServiceImpl = (AppServiceImpl) AppContext.appGlobals;
        String url = this.msg.getUrl();
        long start = this.startTime;
        appServiceImpl.reportNetworkError(url, true, start, System.currentTimeMillis(), 0, 0, 0, 0, null, null, count);
    }

    @Override
    public void onFailure(Exception e) {
        AppServiceImpl appServiceImpl = (AppServiceImpl) AppContext.appGlobals;
        String url = this.msg.getUrl();
        long start = this.startTime;
        appServiceImpl.reportNetworkError(url, false, start, System.currentTimeMillis(), 0, 0, 0, 0, e, null, 1);
    }

    @Override
    public void onStringResponse(int code, HashMap<String, String> headers, int length, String str, int count) {
        AppServiceImpl appServiceImpl = (AppServiceImpl) AppContext.appGlobals;
        String url = this.msg.getUrl();
        long start = this.startTime;
        appServiceImpl.reportNetworkError(url, true, start, System.currentTimeMillis(), 0, 0, 0, 0, null, null, count);
    }

    public void onHeadersReceived() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void afterSend() {
    }

    @Override
    public void onError(Exception e) {
        AppServiceImpl appServiceImpl = (AppServiceImpl) AppContext.appGlobals;
        String url = this.msg.getUrl();
        long start = this.startTime;
        appServiceImpl.reportNetworkError(url, false, start, System.currentTimeMillis(), 0, 0, 0, 0, e, null, 1);
    }
}
