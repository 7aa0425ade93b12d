package feed;

import android.text.TextUtils;

public class FeedUrls {

    public static final String resolveBaseUrl() {
        final FeedConfig config = FeedShareApi.SingletonHolder.INSTANCE.config;
        // TextUtils.isEmpty treats both a null and an empty name as unset, so either falls through
        // to the default host.
        if(null != config && !TextUtils.isEmpty(config.name)){
            return  config.name;
        }
        return  "http://api-test.example";

    }

    //获取用户动态列表
    public static final String feedListUrl = resolveBaseUrl() + "/feed-app/v1/user/feedlist";

    //动态详情
    public static final String feedDetailUrl = resolveBaseUrl() + "/feed-app/v1/feed/detail";

    //添加动态回复
    public static final String commentAddUrl = resolveBaseUrl() + "/feed-app/v1/comment/add";

    //回复添加
    public static final String commentReplyUrl = resolveBaseUrl() + "/feed-app/v1/comment/reply";

    //动态回复删除
    public static final String commentDeleteUrl = resolveBaseUrl() + "/feed-app/v1/comment/delete";

    //获取动态回复列表
    public static final String commentListUrl = resolveBaseUrl() + "/feed-app/v1/comment/list";

    //获取评论回复列表
    public static final String replyListUrl = resolveBaseUrl() + "/feed-app/v1/comment/replylist";

    //动态点赞
    public static final String feedLikeUrl = resolveBaseUrl() + "/feed-app/v1/feed/like";

    //取消动态点赞
    public static final String feedDislikeUrl = resolveBaseUrl() + "/feed-app/v1/feed/dislike";

    //动态点赞列表
    public static final String likeListUrl = resolveBaseUrl() + "/feed-app/v1/feed/likelist";

    //回复点赞
    public static final String commentLikeUrl = resolveBaseUrl() + "/feed-app/v1/comment/like";

    //取消回复点赞
    public static final String commentDislikeUrl = resolveBaseUrl() + "/feed-app/v1/comment/dislike";

    //删除动态
    public static final String feedDeleteUrl = resolveBaseUrl() + "/feed-app/v1/feed/delete";

    //消息列表
    public static final String noticeListUrl = resolveBaseUrl() + "/feed-app/v1/notice/list";

    //动态分享
    public static final String feedShareUrl = resolveBaseUrl() + "/feed-app/v1/feed/share/incr";
}
