/*
 * Relays the result of sending an HTTP request over the IM channel to the HttpMsg listener. A
 * nonzero code reports an error built from the message's ids, sequence, time, request id and url,
 * and updates the failure counter held on the sender. A zero code reports a response. Gateway
 * messages pass their own HTTP status and body, and other messages report 200 with an empty body.
 * The headers stored at construction go out with every response.
 */
package im.messages;

import android.text.TextUtils;

import com.app.common.http.HttpMsg;
import com.im.imcore.IMBridger;
import com.im.imlogic.IMMsg;

import java.util.HashMap;

public class HttpSendMessageCallback implements IMBridger.IMSendMessageListener {
  public final HttpMsg httpMsg;
  public final HashMap headers;
  public final ImMessageSender stats;
  public final String url;

  public HttpSendMessageCallback(
      ImMessageSender sender, HttpMsg httpMsg, String url, HashMap headers) {
    this.stats = sender;
    this.httpMsg = httpMsg;
    this.url = url;
    this.headers = headers;
  }

  @Override
  public void onIMSendMessageCallback(
      int code, int responseCode, String msg, IMMsg aImMsg, Object obj) {
    HttpMsg.Listener listener = this.httpMsg.getListener();
    // Without a listener the method returns at once, so neither the error nor the failure counter
    // is touched.
    if (listener == null) return;
    if (code != 0) {
      listener.onError(
          new Exception(
              new StringBuilder("SEND_HTTP_MESSAGE_BY_CMIM_FAILED(")
                  .append(code)
                  .append(") CMSGID(")
                  .append(aImMsg.cmsgid)
                  .append(") SMSGID(")
                  .append(aImMsg.smsgid)
                  .append(") SQUENCE(")
                  .append(aImMsg.sequence)
                  .append(") STIME(")
                  .append(aImMsg.stime)
                  .append(") UUID(")
                  .append(aImMsg.requestID)
                  .append(") URL(")
                  .append(this.url)
                  .append(")")
                  .toString()));

      // Count failures within a one-minute window.
      if (this.stats.failureStartMillis == 0L)
        this.stats.failureStartMillis = System.currentTimeMillis();
      // Worked example with the window starting at t: a failure at t+30 s is counted. A failure at
      // t+61 s clears both fields without being counted, so the next failure starts a new window.
      if (System.currentTimeMillis() - this.stats.failureStartMillis <= 60000L)
        this.stats.failureCount++;
      else {
        this.stats.failureStartMillis = 0L;
        this.stats.failureCount = 0;
      }
      return;
    }

    try {
      if (aImMsg.isGatewayMessage()) {
        String s = aImMsg.responseContent;
        // A null or empty body is reported as length 0 with an empty string. Otherwise the length
        // is the body's char count.
        if (TextUtils.isEmpty(s)) listener.onResponse(aImMsg.httpResponseCode, this.headers, 0, "", 2);
        else listener.onResponse(aImMsg.httpResponseCode, this.headers, s.length(), s, 2);
      } else listener.onResponse(200, this.headers, 0, "", 2);
    } catch (Exception e) {
      // Any exception thrown while checking the message or delivering the response is printed and
      // then handed to onError.
      e.printStackTrace();
      listener.onError(e);
    }
  }
}
