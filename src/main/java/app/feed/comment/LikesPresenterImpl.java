/*
 * Pages through the users who liked a feed. loadLikes sends feed_id and last_id through the shared
 * client and turns the JSON reply into a TypedRecord of user models for the LikesView. Whenever
 * the body parses as JSON, value is set to a list, which may be empty. Malformed entries are
 * skipped rather than failing the whole page.
 */
package app.feed.comment;

import app.common.helper.CommonHelper;
import presenter.BasePresenter;
import app.live.moments.MomentsHttpBridge;
import feed.FeedRequestHandler;
import feed.FeedShareApi;
import feed.FeedUrls;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

import com.pelsaria.lmfeed.model.PelsaRiaLikeModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikesUserModle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikesPresenterImpl extends BasePresenter<LikesView> implements LikesPresenter {
    public LikesPresenterImpl(LikesView view) {
        // The callback reads this field when the response arrives, and the reply is dropped if it
        // is null by then.
        this.view = view;
    }

    @Override
    public void loadLikes(String feedId, String lastId) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if(null == view) {
                    return;
                }
                String result = (String)content;
                TypedRecord<List<PelsaRiaLikesUserModle>> data = new TypedRecord<>();
                try {
                    JSONObject jObject = new JSONObject(result);
                    List<PelsaRiaLikesUserModle> list = new ArrayList<>();
                    // Status and msg are recorded before the data check, so a non-200 reply still
                    // carries the server message in title.
                    int requestCode = jObject.optInt("status");
                    data.type = requestCode;
                    data.title = jObject.optString("msg");
                    if (requestCode == 200) {
                        // optJSONArray returns null when data is missing or is not an array. The
                        // null check below then leaves the list empty.
                        JSONArray array = jObject.optJSONArray("data");
                        // This model is created but never filled, and the list of user models is
                        // what the view receives.
                        PelsaRiaLikeModel likeModel = new PelsaRiaLikeModel();
                        // 对于可能抛出的异常进行捕获，以便容错
                        if(array != null) {
                            for (int i = 0; i < array.length(); i++) {
                                // Errors are caught per entry, so one bad element is skipped
                                // without dropping the rest. Entries that are not objects are also
                                // skipped, because optJSONObject returns null for them.
                                try {
                                    JSONObject object = array.optJSONObject(i);
                                    if (object == null) {
                                        continue;
                                    }

                                    PelsaRiaLikesUserModle userModle = new PelsaRiaLikesUserModle();
                                    // Only face, uid and nickname are copied, and a missing key
                                    // becomes an empty string through optString.
                                    userModle.setFace(object.optString("face"));
                                    userModle.setUid(object.optString("uid"));
                                    userModle.setNickname(object.optString("nickname"));
                                    list.add(userModle);
                                } catch (Exception ex) {
                                }
                            }
                        }
                    }
                    // Set even when status is not 200, so the view receives an empty list rather
                    // than an unset value.
                    data.value = list;
                    String lastId = jObject.optString("last_id");
                    int hasMore = jObject.optInt("has_more");
                    // The cursor goes into url and has_more into count, the same paging convention
                    // the comment presenter uses.
                    data.url = lastId;
                    data.count = hasMore;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a body that is not valid JSON reaches this point. Value then stays
                    // unset and type is -1.
                    data.type = -1;
                }
                view.onLikesLoaded(data);
            }
        };
        Map<String, String> map = CommonHelper.twoEntryMap("feed_id", feedId, "last_id", lastId);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendRequest(FeedUrls.likeListUrl, map, callback);
        }
    }
}
