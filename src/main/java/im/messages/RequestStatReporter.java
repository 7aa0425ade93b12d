package im.messages;

import com.im.imlogic.IMBaseHelper;

import app.chance.AppServiceImpl;
import app.context.AppContext;

/**
 * Forwards each IM request result to the app's network error reporting. This requires
 * AppContext.appGlobals to be an AppServiceImpl.
 */
public class RequestStatReporter implements IMBaseHelper.IMRequestStatListener {

  public RequestStatReporter(ImManager manager) {}

  /**
   * The error text joins code and message with an underscore, for example "404_Not Found".
   */
  @Override
  public void onIMRequest(
      String request, boolean success, long elapsed, long startTime, long endTime, int code, String message, Throwable error) {
        ((AppServiceImpl) AppContext.appGlobals).reportNetworkError(request, success, startTime, endTime, 0L, 0L, elapsed, 0L,
                                                  error, String.valueOf(code) + "_" + message,
                                                  2);

  }
}
