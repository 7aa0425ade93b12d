/*
 * Publishes a new feed entry as a signed session request. The constructor stores the content model
 * and adds the signature. getPostTextParam builds the form from that content and the current
 * account's area. onRawResultContent turns a 200 reply into the created item model, which it sets
 * as the result object.
 */
package app.feed.request;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import feed.FeedJsonParser;
import app.model.holder.TypedRecord;

import com.google.gson.Gson;
import com.pelsaria.lmfeed.model.PelsaRiaContentModel;
import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes a new feed entry.
 */
public class FeedAddRequest extends SessionManager.SessionHttpMsg {

    /**
     * The content read when the POST parameters are built, so changes made before sending are
     * included.
     */
    public PelsaRiaContentModel feedContent;

    public FeedAddRequest(PelsaRiaContentModel feedContent) {
        super(false);
        new Gson();
        this.feedContent = feedContent;
        addSignature();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/feed-app/v1/feed/add");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        // The area is read from the current account when the parameters are built, so an account
        // must be present at that point.
        params.put("area", UserAccountManager.instance.getCurrentAccount().area);
        String text = feedContent.getText();
        params.put("text", text);
        // at_uids and at_obj are always sent empty, as the JSON texts of an empty array and an
        // empty object.
        params.put("at_uids", new JSONArray().toString());
        params.put("at_obj", new JSONObject().toString());
        // pics is left out entirely when the content has no picture list. A non-null list is
        // serialized through buildArrayFromPicList.
        if(null != feedContent.getPic()) {
            params.put("pics", PelsaRiaContentModel.buildArrayFromPicList(feedContent.getPic()).toString());
        }
        return params;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            // 2 is returned for an empty, non-200 or unparseable reply. 1 is returned only after
            // the parsed item has been set as the result.
            return 2;
        }
        try {
            JSONObject obj = new JSONObject(rawContent);
            int status = obj.optInt("status");
            if(status == 200){
                String data = obj.optString("data");
                if(null != data) {
                    // The whole response is parsed again, not just "data", and its value is cast
                    // to PelsaRiaItemModel.
                    TypedRecord baseResponse = FeedJsonParser.parseFeedItemResponse(rawContent);
                    PelsaRiaItemModel feedItemModel = (PelsaRiaItemModel) baseResponse.value;
                    setResultObject(feedItemModel);
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
