/*
 * Builds a signed, batchable HTTP message that fetches one page of the current user's following or
 * follower list and parses the reply into PersonalRelationBean objects. The constructor stores the
 * list kind, token and page, registers the callback, then adds the signature and builds the
 * message. getBaseUrl picks the endpoint from relationType, getPostTextParam sends the page, the
 * token and a fixed page size, and onRawResultContent stores the parsed list as the result object.
 */
package app.audio.follow.request;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager;
import com.app.audio.follow.PersonalRelationBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowListRequest extends SessionManager.SessionHttpMsg {
    public int pageIndex;
    public String accessToken;
    public int relationType = 0;
    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * 构造函数
     * @param relationType 0,关注 1，粉丝
     * @param accessToken 当前用户token
     * @param page 请求页数
     * @param resultCallback 回调
     */
    public FollowListRequest(int relationType, String accessToken, int page, ResultCallback resultCallback) {
        super(false);
        this.pageIndex = page;
        this.accessToken = accessToken;
        this.relationType = relationType;
        setCallback(resultCallback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        // relationType 0 selects the following list; any other value, not just 1, selects the
        // follower list.
        return ServerUrls.getServerUrl() + (relationType==0?"/userFollow/getFollowingListShip":"/userFollow/getFollowerListShip");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        // page_index goes through CommonHelper.appendIntStrMap with an empty suffix, while
        // page_size stays at 30 for every page.
        CommonHelper.appendIntStrMap(new StringBuilder(), pageIndex, "", params, "page_index");
        params.put("access_token", accessToken);
        params.put("page_size", "30");
        return params;
    }

    @Override
    public int onRawResultContent(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Returns 1 with the parsed list only when the JSON status is 200; any other status,
            // including a missing field read as 0, returns 2.
            if (jsonObject.optInt("status") == 200) {
                List<PersonalRelationBean> relations = PersonalRelationBean.parseList(jsonObject.optJSONArray("data"));
                setResultObject(relations);
                return 1;
            }
            return 2;

        } catch (JSONException e) {
            // Malformed JSON also ends in 2, after the stack trace is printed.
            e.printStackTrace();
        }
        return 2;
    }
}
