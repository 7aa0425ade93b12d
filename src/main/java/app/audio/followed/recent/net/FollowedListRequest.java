/*
 * Builds a signed, session-backed POST for one page of followed users and turns the JSON reply
 * into a RoomUserOutInfo that carries both the "list" and "recommend" arrays. The constructor
 * stores the paging values, then signs the message and attaches the callback. The base class reads
 * getBaseUrl and getPostTextParam to send the request, then passes the raw body to
 * onRawResultContent. That method returns 1 for success or 2 for failure.
 */
package app.audio.followed.recent.net;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;

import app.feedback.ping.ServerUrls;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowedListRequest extends SessionManager.SessionHttpMsg {

    public final int page;
    public final int pageSize;

    public FollowedListRequest(int page, int pageSize, ResultCallback callback) {
        super(true);
        this.page = page;
        this.pageSize = pageSize;
        this.addSignature();
        this.setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/follow/colletction_list";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        // No query parameters are supplied; paging goes only in the POST body built below.
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        // Two chained appendIntStrMap calls share one StringBuilder and write into the same map,
        // the inner one for "page" and the outer one for "page_size".
        CommonHelper.appendIntStrMap(CommonHelper.appendIntStrMap(new StringBuilder(), this.page, "", params, "page"), this.pageSize, "", params, "page_size");
        return params;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // optInt yields 0 when "status" is absent, so a reply without a status takes the
            // failure branch.
            int status = json.optInt("status");
            if (status == 200) {
                JSONObject data = json.optJSONObject("data");
                // If "data" is missing, info stays null and the method still returns 1 with a null
                // result object.
                RoomUserOutInfo info = null;
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");

                    // The "list" array becomes the collection users and "recommend" the
                    // recommended users; both go to create together with the raw data object.
                    List<RoomUserInfo> collects = AppUtils.parseRoomUserInfoList(list);
                    JSONArray recommendList = data.optJSONArray("recommend");

                    List<RoomUserInfo> recommends = AppUtils.parseRoomUserInfoList(recommendList);
                    info = RoomUserOutInfo.create(collects, recommends, data);
                }

                this.setResultObject(info);
                return 1;
            } else {
                return 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }


}
