/*
 * Sends the feed module's network requests through the shared HttpManager. Stat requests go out as
 * GET messages with reporting turned off, and other requests go out as POST messages. Both methods
 * return an empty string at once, and results arrive only through the callback wrapper, which
 * tolerates a null callback.
 */
package app.live.moments;

import com.app.common.http.HttpManager;
import com.app.live.utils.StatHttpMsg;

import feed.FeedRequestHandler;
import feed.ResultCallback;
import app.feed.request.GetRequest;
import app.feed.request.PostRequest;

import java.util.Map;

public class MomentsHttpBridge implements FeedRequestHandler {
    public String sendStatRequest(String path, Map<String, String> params, ResultCallback callback) {
        StatHttpMsg statHttpMsg = new GetRequest(path, params, new GetRequestCallback(this, callback));
        statHttpMsg.setReport(false);
        HttpManager.getInstance().sendMessage(statHttpMsg);
        return "";
    }

    public String sendRequest(String path, Map<String, String> params, ResultCallback callback) {
        PostRequest httpMsg = new PostRequest(path, params, new PostRequestCallback(this, callback));
        HttpManager.getInstance().sendMessage(httpMsg);
        return "";
    }
}
