/*
 * Turns a feed-list response string into a TypedRecord and hands it to the presenter's view. It
 * hands null instead when the status is not 200 or parsing throws. The base fields come from
 * FeedJsonParser.parseBaseResponse, and this class then overwrites url, count, title, type and
 * value from the same JSON. The view therefore reads the paging cursor from url and the more-pages
 * flag from count.
 */
package app.feed.comment;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import feed.FeedJsonParser;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

public class FeedListCallback implements ResultCallback {
    public final FeedListPresenter presenter;

    public FeedListCallback(FeedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Object body) {
        // Without a view, the response is dropped without being parsed.
        if (presenter.view != null) {
            String s = (String) body;
            //先解析状态码
            TypedRecord presults = FeedJsonParser.parseBaseResponse(s);
            //然后处理list的数据
            ArrayList<PelsaRiaItemModel> feeds = new ArrayList<>();
            try {
                JSONObject orignal = new JSONObject(s);
                int statusCode = orignal.optInt("status");
                if (statusCode == 200) {
                    JSONObject json = new JSONObject(s);
                    JSONArray array = json.optJSONArray("data");
                    // Paging values are stored in generic fields: last_id goes into url and
                    // has_more into count.
                    presults.url = json.optString("last_id");
                    presults.count = json.optInt("has_more");
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            //解析具体的feed数据
                            PelsaRiaItemModel serializable = FeedJsonParser.parseFeedItem(array.get(i).toString());
                            feeds.add(serializable);
                        }
                    }
                }
                presults.title = orignal.optString("msg");
                // The status becomes type, so a response with status 500 reaches the view as null
                // even though msg was read.
                presults.type = statusCode;
            } catch (Exception e) {
                e.printStackTrace();
                // -1 marks a body that could not be parsed, and it also fails the 200 check below.
                presults.type = -1;
            }
            presults.value = feeds;
            if (presults.type == 200) {
                presenter.view.onFeedLoaded(presults);
            } else {
                presenter.view.onFeedLoaded(null);
            }
        }
    }
}
