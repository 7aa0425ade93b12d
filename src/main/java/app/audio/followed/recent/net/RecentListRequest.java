/*
 * Requests one page of recently visited users with the same signed POST shape as the followed
 * list, sending "page" and "page_size". The reply's "list" array is parsed into a RoomUserOutInfo
 * whose recommend list is null. RecentPresenterImpl creates this request with a page size of 15
 * and a RecentResultCallback, which receives the result set here.
 */
package app.audio.followed.recent.net;

import com.app.audio.bean.RoomUserOutInfo;

import app.feedback.ping.ServerUrls;
import feed.ResultCallback;
import app.net.request.SessionManager;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentListRequest extends SessionManager.SessionHttpMsg {


    public final int page;
    public final int pageSize;


    public RecentListRequest(int page, int pageSize, ResultCallback callback) {
        super(true);
        this.page = page;
        this.pageSize = pageSize;
        this.addSignature();
        this.setCallback(callback);
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/follow/recent_list";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        CommonHelper.appendIntStrMap(CommonHelper.appendIntStrMap(new StringBuilder(), this.page, "", params, "page"), this.pageSize, "", params, "page_size");
        return params;
    }

    @Override
    public int onRawResultContent(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // A missing status reads as 0 and is treated as failure.
            int status = json.optInt("status");
            if (status == 200) {
                JSONObject data = json.optJSONObject("data");
                // A missing "data" object still returns 1 but with a null result, and
                // RecentResultCallback treats that as a failure, rolling its page counter back.
                this.setResultObject(data != null
                        ? RoomUserOutInfo.create(AppUtils.parseRoomUserInfoList(data.optJSONArray("list")), null, data) : null);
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
