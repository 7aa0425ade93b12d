package app.network;

/**
 * The outcome of one session request as it is posted to a NetworkLiveData: the HTTP response code
 * and body, the "status" of the reply, the kind of failure, and the result code and object the
 * request's parser gave (resultCode 1 is success).
 */
public class ResponseContext {
    /** HTTP response code. */
    public int responseCode;
    /** Raw response body. */
    public String responseContent;
    /** The "status" field of the reply. */
    public int statusCode;
    /** 0 error, 1 socket timeout, 2 cancelled. */
    public int errorCode;
    /** The result code handed to the callback: 1 success, 2 failure, … */
    public int resultCode;
    /** The result object the request set. */
    public Object resultObj;
}
