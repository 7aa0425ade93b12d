/*
 * Turns a completed login SDK response into either a thrown LiveLoginSdkException or a
 * RawResultListener call. Connection failures become codes above 400, so they throw like HTTP
 * errors, with the code stored through setExceptionRet. The status check runs before the SDK error
 * check, so a bad status wins when both fail.
 */
package d.a.f1.graph;

import com.app.sdk.loginsdkjar.CmLoginSdkRequestError;
import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.Request;
import com.app.sdk.loginsdkjar.Response;
import com.app.sdk.loginsdkjar.model.GraphRawObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Checks the response for HTTP and SDK errors, then hands the graph object to the
 * listener, which stores it for the waiting caller.
 */
public class RawResultCallback implements Request.Callback {
    public final Request.RawResultListener callback;

    public RawResultCallback(Request.RawResultListener listener) {
        this.callback = listener;
    }

    @Override // com.app.sdk.loginsdkjar.Request.Callback
    public void onCompleted(Response response) {
        Request.RawResultListener listener = this.callback;
        if (listener != null) {
            GraphRawObject graphRawObject = response.getGraphObjectAs(GraphRawObject.class);
            int statusCode;
            HttpURLConnection httpURLConnection = response.connection;
            if (httpURLConnection != null) {
                statusCode = 4039;
                // Timeouts map to 4040 and unknown hosts to 4041. These subtype catches must come
                // before IOException, since Java rejects a subtype catch placed after its
                // supertype. Any other IOException leaves the 4039 default.
                try {
                    statusCode = httpURLConnection.getResponseCode();
                } catch (SocketTimeoutException e) {
                    statusCode = 4040;
                } catch (UnknownHostException e) {
                    statusCode = 4041;
                } catch (IOException unused) {
                }
            } else {
                // Without a connection the status counts as 200, which leaves only the SDK error
                // check.
                statusCode = 200;
            }
            // The test is strictly above 400, so 400 passes and 401 throws; a timeout gives 4040
            // and an exception carrying 4040.
            if (statusCode > 400) {
                LiveLoginSdkException statusException = new LiveLoginSdkException();
                statusException.setExceptionRet(statusCode);
                throw statusException;
            }
            CmLoginSdkRequestError cmLoginSdkRequestError = response.error;
            if (cmLoginSdkRequestError != null) {
                LiveLoginSdkException liveLoginSdkException = cmLoginSdkRequestError.exception;
                if (liveLoginSdkException != null) {
                    throw liveLoginSdkException;
                }
            }
            listener.onCompleted(graphRawObject, response);
        }
    }
}
