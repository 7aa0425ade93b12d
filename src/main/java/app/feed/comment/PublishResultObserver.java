/*
 * Turns the publish request's response into a message for PublishPresenter's handler: 5 with the
 * created item on success, or 6 with error text otherwise. The text is the first "details" entry
 * of a JSON body whose status is 400. In every other case the text is empty, and the handler
 * replaces it with its default failure message.
 */
package app.feed.comment;

import android.os.Message;

import androidx.lifecycle.Observer;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ResponseContext;

public class PublishResultObserver implements Observer {
        public final PublishPresenter publisher;

        public PublishResultObserver(PublishPresenter publisher) {
            this.publisher = publisher;
        }

        @Override
        public void onChanged(Object object) {
            ResponseContext responseContext = (ResponseContext) object;
            Message msg;
            // Only resultCode 1 with a PelsaRiaItemModel counts as success. Everything else is a
            // failure.
            if (responseContext.resultCode != 1 || !(responseContext.resultObj instanceof PelsaRiaItemModel)) {
                msg = Message.obtain();
                msg.what = 6;
                Object resultObj = responseContext.resultObj;
                // a 400 response carries the error text in the first "details" entry
                String errorText;
                if (resultObj instanceof String) {
                    try {
                        // A body that is not valid JSON throws here and falls back to empty text.
                        JSONObject json = new JSONObject((String) resultObj);
                        if (json.optInt("status") == 400) {
                            JSONArray details = json.optJSONArray("details");
                            if (details != null && details.length() > 0) {
                                errorText = details.optString(0);
                            } else {
                                errorText = "";
                            }
                        } else {
                            errorText = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorText = "";
                    }
                } else {
                    errorText = "";
                }
                msg.obj = errorText;
                // Returns right after sending, so one response never produces both a failure and a
                // success message.
                publisher.handler.sendMessage(msg);
                return;
            }
            msg = Message.obtain();
            msg.what = 5;
            // The handler's case 5 casts this to PelsaRiaItemModel, which the instanceof check
            // above guarantees.
            msg.obj = responseContext.resultObj;
            publisher.handler.sendMessage(msg);
        }
    }
