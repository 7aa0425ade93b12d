/*
 * Requests one page of the room list and parses it into a RoomUserOutInfo for the callback. When
 * built with the cache flag, it also saves the raw response text under the
 * homepage_recommend_canche key, which RecommendPresenter reads on the next refresh. The
 * constructor sets the callback, marks the message batchable, signs it and builds it, in that
 * order.
 */
package d.a.s.recommend.request;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;

import app.common.helper.AppUtils;
import app.crash.PrefsHelper;
import app.common.helper.CommonHelper;
import app.feedback.ping.ServerUrls;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import feed.ResultCallback;
import app.context.AppContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendListRequest extends SessionManager.SessionHttpMsg {

    /*页码 每页个数 是否缓存到本地*/
    public int page, pageSize;
    public final boolean cache;

    /*构造*/
    public RecommendListRequest(int page, int pageSize, boolean cache, ResultCallback callback) {
        super(true);
        this.page = page;
        this.pageSize = pageSize;
        this.cache = cache;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    /**
     * Returns null when the root has no data object. A data object without room_list still goes
     * through parseRoomUserInfoList and RoomUserOutInfo.create.
     */
    public static RoomUserOutInfo parseRoomList(JSONObject root) throws JSONException {
        RoomUserOutInfo userOutInfo = null;
        JSONObject data = root.optJSONObject("data");
        if (data != null) {
            JSONArray array = data.optJSONArray("room_list");
            List<RoomUserInfo> userList = AppUtils.parseRoomUserInfoList(array);
            userOutInfo = RoomUserOutInfo.create(userList, null, data);
        }
        return userOutInfo;
    }

    @Override
    public String getBaseUrl() {
        return ServerUrls.getRoomUrl() + "/v1/room/list";
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // Posts two fields, page under the key page and pageSize under page_size, each added
        // through CommonHelper.appendIntStrMap.
        Map<String, String> params = new HashMap();
        String none = "";
        String key = "page";
        CommonHelper.appendIntStrMap(CommonHelper.appendIntStrMap(new StringBuilder(), page, none, params, key), pageSize, none, params, "page_size");
        return params;
    }

    @Override
    public int onRawResultContent(String response) {
        try {
            JSONObject result = new JSONObject(response);
            int status = result.optInt("status");
            // A status of 200 with no data object still returns 1, with a null result object.
            if (status == 200) {
                RoomUserOutInfo userOutInfo = parseRoomList(result);
                setResultObject(userOutInfo);
                // Only status-200 responses reach this point, so a failed refresh leaves the
                // earlier cache in place.
                if (cache) {//切换首页缓存
                    PrefsHelper helper = PrefsHelper.getInstance(AppContext.getContext());
                    UserAccountManager.instance.getUserId();
                    String key = "homepage_recommend_canche";
                    helper.editor.putString(key, response);
                    helper.save(key, response);
                }
                return 1;
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            return 2;
        }
        return 2;
    }
}
