/*
 * Sends single-feed actions (report, like, remove like, delete, detail) through the shared
 * FeedShareApi instance and routes each parsed response to a FeedItemView method. Every action
 * except report builds a one-entry map keyed feed_id and posts it through the api's client, cast
 * to MomentsHttpBridge. When that client is null, nothing is sent and the view is never called
 * back. Each callback checks view first, so responses that arrive after the view is gone are
 * ignored.
 */
package app.feed.comment;

import com.pelsaria.lmfeed.model.PelsaRiaItemModel;
import com.pelsaria.lmfeed.model.PelsaRiaLikeModel;

import java.util.HashMap;

import app.common.helper.CommonHelper;
import presenter.BasePresenter;
import app.live.moments.MomentsHttpBridge;
import feed.FeedRequestHandler;
import feed.FeedJsonParser;
import feed.FeedShareApi;
import feed.FeedUrls;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

public class FeedPresenterImpl extends BasePresenter<FeedItemView> implements FeedPresenter {
    public FeedPresenterImpl(FeedItemView view) {
        this.view = view;
    }

    @Override
    public void reportFeed(String feedId, String reason) {
        // The reason travels with the feed id through shareFeed. The reply is parsed as a
        // share-count response and delivered through onFeedDeleted.
        FeedShareApi.SingletonHolder.INSTANCE.shareFeed(feedId, reason, new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object body) {
                if (view != null) {
                    TypedRecord results = FeedJsonParser.parseShareCountResponse((String) body);
                    view.onFeedDeleted(results);
                }
            }
        });
    }

    @Override
    public void likeFeed(final PelsaRiaItemModel item) {
        // A value of 1 means the item is already liked, so this call toggles: it removes the like
        // when the value is 1 and adds one otherwise.
        boolean isLiked = item.getIsLiked() == 1;
        if (!isLiked) {
            FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
            String feedId = item.getFeedId();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int resultCode, Object body) {
                    if (view != null) {
                        TypedRecord<PelsaRiaLikeModel> results = FeedJsonParser.parseLikeListResponse((String) body);
                        // The count and flag change for any parsed result, not only type 200. For
                        // example, "8" becomes "9". A non-numeric count makes parseInt throw.
                        item.setLikeCount(String.valueOf(Integer.parseInt(item.getLikeCount()) + 1));
                        item.setIsLiked(1);
                        view.onFeedLiked(results, item);
                    }
                }
            };
            // The request body is this single feed_id entry, the same shape used by the dislike,
            // delete and detail requests.
            HashMap map = CommonHelper.singleEntryMap("feed_id", feedId);
            FeedRequestHandler httpClient = api.client;
            if (httpClient != null) {
                ((MomentsHttpBridge) httpClient).sendRequest(FeedUrls.feedLikeUrl, map, callback);
            }
        } else {
            FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
            String feedId = item.getFeedId();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int resultCode, Object body) {
                    if (view != null) {
                        TypedRecord<PelsaRiaLikeModel> results = FeedJsonParser.parseLikeListResponse((String) body);
                        // Mirrors the like branch in reverse, once the server removed the like.
                        // For example, "8" becomes "7". The count must parse as an integer.
                        if (results.type == 200) {
                            item.setIsLiked(0);
                            item.setLikeCount(String.valueOf(Integer.parseInt(item.getLikeCount()) - 1));
                        }
                        view.onFeedLiked(results, item);
                    }
                }
            };
            HashMap map = CommonHelper.singleEntryMap("feed_id", feedId);
            FeedRequestHandler httpClient = api.client;
            if (httpClient != null) {
                ((MomentsHttpBridge) httpClient).sendRequest(FeedUrls.feedDislikeUrl, map, callback);
            }
        }
    }

    /**
     * Deletes the feed by posting its id to feedDeleteUrl. The base response is passed to
     * onFeedRemoved together with the same item, so the view receives which item the result
     * belongs to.
     */
    @Override
    public void unlikeFeed(final PelsaRiaItemModel item) {
        FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
        String feedId = item.getFeedId();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object body) {
                if (view != null) {
                    TypedRecord results = FeedJsonParser.parseBaseResponse((String) body);
                    view.onFeedRemoved(results, item);
                }
            }
        };
        HashMap map = CommonHelper.singleEntryMap("feed_id", feedId);
        FeedRequestHandler httpClient = api.client;
        if (httpClient != null) {
            ((MomentsHttpBridge) httpClient).sendRequest(FeedUrls.feedDeleteUrl, map, callback);
        }
    }

    /**
     * Requests one feed by id. The body is parsed into a TypedRecord of PelsaRiaItemModel and
     * passed unchanged to onFeedDetailLoaded.
     */
    @Override
    public void loadFeedDetail(String feedId) {
        FeedShareApi api = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object body) {
                if (view != null) {
                    TypedRecord<PelsaRiaItemModel> results = FeedJsonParser.parseFeedItemResponse((String) body);
                    view.onFeedDetailLoaded(results);
                }
            }
        };
        HashMap map = CommonHelper.singleEntryMap("feed_id", feedId);
        FeedRequestHandler httpClient = api.client;
        if (httpClient != null) {
            ((MomentsHttpBridge) httpClient).sendRequest(FeedUrls.feedDetailUrl, map, callback);
        }
    }
}
