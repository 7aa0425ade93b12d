/*
 * Sends a share request for one feed: shareFeed packs feed_id and share_uids into a map and passes
 * it with FeedUrls.feedShareUrl to the sendRequest method of client, which must be a
 * MomentsHttpBridge. With a null client nothing is sent and result is not invoked here.
 */
package feed;

import java.util.HashMap;

import app.common.helper.CommonHelper;
import app.live.moments.MomentsHttpBridge;

public class FeedShareApi {
    public FeedConfig config;
    public FeedRequestHandler client;

    public static final class SingletonHolder {
        public static final FeedShareApi INSTANCE = new FeedShareApi();
    }

    public void shareFeed(String feedId, String shareUids, ResultCallback result) {
        HashMap params = CommonHelper.twoEntryMap("feed_id", feedId, "share_uids", shareUids);
        FeedRequestHandler feedRequestHandler = this.client;
        if (feedRequestHandler != null) {
            MomentsHttpBridge momentsHttp = (MomentsHttpBridge) feedRequestHandler;
            momentsHttp.sendRequest(FeedUrls.feedShareUrl, params, result);
        }
    }
}
