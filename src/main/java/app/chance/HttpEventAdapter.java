/*
 * Forwards IMHttpClient success and failure events to IpResultCallback.onResponse, passing the
 * error code, HTTP status and body. A null response is reported with a local error code (-20 on
 * failure, -30 on success) and status 0. The callback therefore still counts that answer toward
 * completion.
 */
package app.chance;

import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;

/**
 * HTTP event listener adapter
 */
public class HttpEventAdapter implements IMHttpClient.CMHttpEventListener {

    /**
     * Typed as the marker interface, but both handlers cast it to IpResultCallback, so that is the
     * type it must hold.
     */
    public final DialogManager.IpCallback callback;

    public HttpEventAdapter(DialogManager.IpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
        if (response != null) {
            ((IpResultCallback) callback).onResponse(
                response.mErrorCode,
                response.mResponseCode,
                response.getStringContent()
            );
        } else {
            final int errorCodeError = -20;
            ((IpResultCallback) callback).onResponse(
                errorCodeError,
                0,
                null
            );
        }
    }

    @Override
    public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
        if (response != null) {
            ((IpResultCallback) callback).onResponse(
                response.mErrorCode,
                response.mResponseCode,
                response.getStringContent()
            );
        } else {
            final int errorCodeError = -30;
            ((IpResultCallback) callback).onResponse(
                errorCodeError,
                0,
                null
            );
        }
    }
}
