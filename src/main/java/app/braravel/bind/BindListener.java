/*
 * Turns the transport events of a BindHttpMsg into a single callback result. When the body parses
 * as a JSON object, it reports code 1 with the raw body text. A missing or unparsable body, a
 * transport error or a socket timeout each report code 2 with null. The other lifecycle hooks do
 * nothing.
 */
package app.braravel.bind;

import com.app.common.http.HttpMsg;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BindListener extends HttpMsg.HttpMsgListener {

    /**
     * Every result goes to this request's callback, which is invoked without a null check.
     */
    public final BindHttpMsg owner;

    public BindListener(BindHttpMsg owner) {
        this.owner = owner;
    }

    @Override
    public void beforeConnect() {

    }

    @Override
    public void onResponse(int httpMethod, HashMap<String, String>
            requestHead,
            int responseCode, String responseBody, int errorCode) {

        // Neither responseCode nor errorCode is inspected, so a null body reports failure and any
        // JSON-object body reports success whatever the HTTP status.
        if (responseBody != null) {
            try {
                // only checks that the body is valid JSON
                JSONObject rootData = new JSONObject(responseBody);
                owner.callback.onResult(1, responseBody);
            } catch (JSONException e) {
                e.printStackTrace();
                owner.callback.onResult(2, null);
            }
        } else {
            owner.callback.onResult(2, null);
        }
    }

    @Override
    public void beforeReadContent() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void afterReadContent() {

    }

    @Override
    public void afterWriteContent() {

    }

    @Override
    public void onError(Exception e) {
        owner.callback.onResult(2, null);
    }

    @Override
    public void onSocketTimeOut(Exception e) {
        owner.callback.onResult(2, null);
    }

    @Override
    public void beforeSend() {

    }

    @Override
    public void afterSend() {

    }

    @Override
    public void afterConnect() {

    }

    @Override
    public void beforeWriteContent() {

    }
}
