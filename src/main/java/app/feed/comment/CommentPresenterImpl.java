/*
 * Every method builds a parameter map and sends it through the shared FeedShareApi client, cast to
 * MomentsHttpBridge. The JSON reply is parsed in an anonymous ResultCallback that hands the view a
 * result. In each TypedRecord, type holds the response status, or -1 when the body is not valid
 * JSON, and title usually holds the server msg. For paged lists, url carries the next last_id and
 * count carries the has_more flag. A response is dropped when view is null at callback time. When
 * the singleton's client is null, nothing is sent and no callback ever arrives. Only toggleLike
 * changes a caller-owned object, the comment model it is given.
 */
package app.feed.comment;

import app.common.helper.CommonHelper;
import presenter.BasePresenter;
import app.live.moments.MomentsHttpBridge;
import feed.FeedJsonParser;
import feed.FeedRequestHandler;
import feed.FeedShareApi;
import feed.FeedUrls;
import feed.ResultCallback;
import app.model.holder.TypedRecord;

import com.pelsaria.lmfeed.model.PelsaRiaCommentModel;
import com.pelsaria.lmfeed.model.PelsaRiaReplyModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenterImpl extends BasePresenter<CommentView> implements CommentPresenter {
    /**
     * The view is stored in the inherited field, and the callbacks read that field again when each
     * response arrives, not when the request is sent.
     */
    public CommentPresenterImpl(CommentView view) {
        this.view = view;
    }

    /**
     * Requests one page of comments for feedId after the lastId cursor. The callback reports
     * failures through onCommentsLoaded too: value stays unset unless status is 200, and type
     * becomes -1 when the JSON is invalid.
     */
    @Override
    public void loadComments(String feedId, String lastId) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if(null == view) {
                    return;
                }

                String result = (String)content;
                TypedRecord<List<PelsaRiaCommentModel>> data = new TypedRecord<>();
                try {
                    JSONObject jObject = new JSONObject(result);
                    // optInt yields 0 when status is absent, so such a body is reported as type 0,
                    // not as a parse failure.
                    int requestCode = jObject.optInt("status");
                    data.type = requestCode;
                    if (requestCode == 200) {
                        List<PelsaRiaCommentModel> commentList = new ArrayList<>();
                        JSONArray dataArray = jObject.optJSONArray("data");
                        // Each array element is turned back into JSON text with toString and
                        // parsed on its own by FeedJsonParser, keeping the server's order.
                        for (int i = 0; i < dataArray.length(); i++) {
                            PelsaRiaCommentModel commentModel = FeedJsonParser.parseCommentModel(dataArray.get(i).toString());
                            commentList.add(commentModel);
                        }
                        data.value = commentList;
                    }
                    // This local lastId shadows the method parameter. The paging fields are read
                    // whatever the status, and optString and optInt fall back to an empty string
                    // and 0; for example, a body with no has_more key gives count 0.
                    String lastId = jObject.optString("last_id");
                    int hasMore = jObject.optInt("has_more");
                    // The next cursor travels in the record's url field and has_more in count, so
                    // the view must read them back from there.
                    data.url = lastId;
                    data.count = hasMore;
                    data.title = jObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    data.type = -1;
                }
                view.onCommentsLoaded(data);
            }
        };
        Map<String, String> map = CommonHelper.twoEntryMap("feed_id", feedId, "last_id", lastId);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendStatRequest(FeedUrls.commentListUrl, map, callback);
        }
    }

    /**
     * Posts a new comment on feedId. The callback fills title differently per status, so the view
     * has one message to show in each case.
     */
    @Override
    public void addComment(String feedId, String text) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if (null == view) {
                    return;
                }
                String result = (String) content;
                TypedRecord<PelsaRiaCommentModel> data = new TypedRecord<>();
                try {
                    JSONObject jObject = new JSONObject(result);
                    int requestCode = jObject.optInt("status");
                    data.type = requestCode;

                    // On 200 the body is parsed a second time. optString turns the data object
                    // back into JSON text for parseCommentModel, and title takes the server msg.
                    if (requestCode == 200) {
                        JSONObject dataObj = new JSONObject(result);
                        String dataString = dataObj.optString("data");
                        PelsaRiaCommentModel commentModel = FeedJsonParser.parseCommentModel(dataString);
                        data.value = commentModel;
                        data.title = jObject.optString("msg");
                    } else if (requestCode == 400) {
                        data.flags = jObject.optInt("code");
                        // 40002 carries the user-facing reason in "details"
                        if (data.flags == 40002) {
                            // Unlike the opt calls, getJSONArray throws when details is missing.
                            // That lands in the catch and turns type into -1 even though the
                            // status was 400.
                            JSONArray details = jObject.getJSONArray("details");
                            if (details.length() > 0) {
                                data.title = details.optString(0);
                            }
                        }
                    } else {
                        // Any other status, including 0 for a missing status key, reports the
                        // server msg as title.
                        data.title = jObject.optString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    data.type = -1;
                }
                view.onCommentAdded(data);
            }
        };
        Map<String, String> map = CommonHelper.twoEntryMap("feed_id", feedId, "text", text);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendRequest(FeedUrls.commentAddUrl, map, callback);
        }
    }

    /**
     * Deletes a comment and passes position back to onCommentDeleted unchanged. Only status and
     * msg are read from the response.
     */
    @Override
    public void deleteComment(String commentId, final int position) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if(null == view) {
                    return;
                }
                String result = (String)content;
                // A raw TypedRecord is used because no payload is parsed, and value is never set.
                TypedRecord data = new TypedRecord();
                try {
                    JSONObject obj = new JSONObject(result);
                    int requestCode = obj.optInt("status");
                    data.type = requestCode;
                    data.title = obj.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    data.type = -1;
                }
                view.onCommentDeleted(data, position);
            }
        };

        Map<String, String> map = CommonHelper.singleEntryMap("comment_id", commentId);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendRequest(FeedUrls.commentDeleteUrl, map, callback);
        }
    }

    /**
     * The endpoint is picked from the model's current state: isLike 1 sends an unlike, and any
     * other value sends a like. The comment is changed in place and the view is notified only
     * after a 200 reply, so a failure produces no callback at all.
     */
    @Override
    public void toggleLike(final int position, final PelsaRiaCommentModel comment) {
        if(comment.getIsLike() == 1) {
            FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
            String commentId = comment.getCommentId();
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(int code, Object content) {
                    if(view == null){
                        return;
                    }

                    // parseBaseResponse supplies the status as type. Anything but 200 leaves the
                    // comment untouched.
                    boolean success = FeedJsonParser.parseBaseResponse((String)content).type == 200;
                    if(success){
                        comment.setIsLike(0);
                        // likeCount is stored as a string and converted for the arithmetic; for
                        // example, "12" becomes 11 and is stored back as "11".
                        int likeCount = Integer.valueOf(comment.getLikeCount()) - 1;
                        comment.setLikeCount(String.valueOf(likeCount));
                        view.onLikeToggled(position, comment);
                    }
                }
            };
            Map<String, String> map = CommonHelper.singleEntryMap("comment_id", commentId);
            FeedRequestHandler handler = feedApi.client;
            if (handler != null) {
                ((MomentsHttpBridge) handler).sendRequest(FeedUrls.commentDislikeUrl, map, callback);
            }
        }
        else{
            FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
            String commentId = comment.getCommentId();
            ResultCallback callback = new ResultCallback(){
                @Override
                public void onResult(int code, Object content) {
                    if(view == null){
                        return;
                    }
                    boolean success = FeedJsonParser.parseBaseResponse((String)content).type == 200;
                    if(success){
                        // Example: a comment with isLike 0 and likeCount "5" ends with isLike 1
                        // and likeCount "6", and the view receives that same instance.
                        comment.setIsLike(1);
                        int likeCount = Integer.valueOf(comment.getLikeCount());
                        comment.setLikeCount(String.valueOf(++likeCount));
                        view.onLikeToggled(position, comment);
                    }
                }
            };
            Map<String, String> map = CommonHelper.singleEntryMap("comment_id", commentId);
            FeedRequestHandler handler = feedApi.client;
            if (handler != null) {
                ((MomentsHttpBridge) handler).sendRequest(FeedUrls.commentLikeUrl, map, callback);
            }
        }
    }

    /**
     * Uses the same paging parse as loadComments, but for replies to commentId. Unlike
     * loadComments, the view gets null instead of a record whenever type is not 200, so status,
     * msg and paging fields are not passed on in that case.
     */
    @Override
    public void loadReplies(String commentId, final String lastId) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if(null == view) {
                    return;
                }
                String result = (String)content;
                TypedRecord<List<PelsaRiaReplyModel>> data = new TypedRecord<>();
                try {
                    JSONObject jObject = new JSONObject(result);
                    int requestCode = jObject.optInt("status");
                    data.type = requestCode;
                    if (requestCode == 200) {
                        List<PelsaRiaReplyModel> replyList = new ArrayList<>();
                        JSONArray dataArray = jObject.optJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            PelsaRiaReplyModel replyModel = FeedJsonParser.parseReplyModel(dataArray.get(i).toString());
                            replyList.add(replyModel);
                        }
                        data.value = replyList;
                    }
                    // This local shadows the final lastId parameter, which is otherwise used only
                    // in the request map.
                    String lastId = jObject.optString("last_id");
                    int hasMore = jObject.optInt("has_more");
                    data.url = lastId;
                    data.count = hasMore;
                    data.title = jObject.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    data.type = -1;
                }
                // A -1 parse failure and every non-200 status both end as onRepliesLoaded(null).
                if(data.type != 200){
                    view.onRepliesLoaded(null);
                }
                else{
                    view.onRepliesLoaded(data);
                }
            }
        };
        Map<String, String> map = CommonHelper.twoEntryMap("comment_id", commentId, "last_id", lastId);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendStatRequest(FeedUrls.replyListUrl, map, callback);
        }
    }

    /**
     * Posts a reply under commentId, addressed to toUid and tied to replyId. The parent commentId
     * is handed back to onReplyAdded with the result.
     */
    @Override
    public void addReply(String commentId, String text, String toUid, String replyId) {
        FeedShareApi feedApi = FeedShareApi.SingletonHolder.INSTANCE;
        // Held in a final local so the anonymous callback can capture it.
        final String comment_id = commentId;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(int code, Object content) {
                if (null == view) {
                    return;
                }

                String result = (String) content;
                TypedRecord<PelsaRiaReplyModel> data = new TypedRecord<>();
                try {
                    JSONObject jObject = new JSONObject(result);
                    int requestCode = jObject.optInt("status");
                    data.type = requestCode;
                    if (requestCode == 200) {
                        JSONObject dataObj = new JSONObject(result);
                        String dataString = dataObj.optString("data");
                        PelsaRiaReplyModel model = FeedJsonParser.parseReplyModel(dataString);
                        data.value = model;
                    }
                    // Unlike addComment, msg becomes title for every status, and a 400 gets no
                    // special handling.
                    data.title = jObject.optString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                    data.type = -1;

                }
                view.onReplyAdded(data, comment_id);
            }
        };
        // The map returned by twoEntryMap is extended with put, so it must be mutable. The request
        // carries four fields: comment_id, reply_id, to_uid and text.
        Map<String, String> replyParam = CommonHelper.twoEntryMap("comment_id", commentId, "reply_id", replyId);
        replyParam.put("to_uid", toUid);
        replyParam.put("text", text);
        FeedRequestHandler handler = feedApi.client;
        if (handler != null) {
            ((MomentsHttpBridge) handler).sendRequest(FeedUrls.commentReplyUrl, replyParam, callback);
        }
    }
}
