package app.core.base.callback;

import org.json.JSONObject;

/**
 * A request callback that also wants to hear when its request is cancelled; the session request
 * hands on the cancel result it got.
 */
public interface CancelableCallback {

    void onCancel(JSONObject resultObj);
}
