/*
 * Builds the POST request for one page of search results and parses its JSON reply. The search
 * type chosen at construction picks both the endpoint and which arrays are read from the response.
 * The parsed SearchResultData is stored with setResultObject. The parse method returns 1 for
 * success and 2 for failure.
 */
package app.search;

import android.text.TextUtils;

import com.app.audio.bean.RoomUserInfo;
import com.app.search.SearchType;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import feed.ResultCallback;
import app.feedback.ping.ServerUrls;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends SessionHttpMsg {
    public String allUrl = "/example-room/v1/search/all";
    public String keyword;
    public final int page;
    public String roomUrl = "/example-room/v1/search/room";
    public int type;
    /**
     * allUrl is declared above, so its value is already set when this runs; a type that matches
     * none of the three cases keeps this endpoint.
     */
    public String url = this.allUrl;
    public String userUrl = "/example-room/v1/search/user";

    public String getBaseUrl() {
        return ServerUrls.getServerUrl() + this.url;
    }

    public Map<String, String> getGetTextParam() {
        // Returns no query parameters; the search fields come from getPostTextParam.
        return null;
    }

    public SearchRequest(String searchKey, int curPage, int searchType, ResultCallback requestListener) {
        super(true);
        this.keyword = searchKey;
        this.type = searchType;
        if (this.type == SearchType.ALL.getValue()) {
            this.url = this.allUrl;
        } else if (this.type == SearchType.ROOM.getValue()) {
            this.url = this.roomUrl;
        } else if (this.type == SearchType.USER.getValue()) {
            this.url = this.userUrl;
        }
        this.page = curPage;
        setCallback(requestListener);
        // build() runs last, after keyword, type, endpoint, page and callback have all been
        // assigned.
        build();
    }

    public Map<String, String> getPostTextParam() {
        Map<String, String> param = new HashMap<>();
        CommonHelper.appendIntStrMap(CommonHelper.putMapNewBuilder(param, "keyword", this.keyword), this.page, "", param, "page");
        // Every type except ALL, including values that match no case, sends a page size of 20.
        if (this.type != SearchType.ALL.getValue()) {
            param.put("page_size", "20");
        }
        return param;
    }

    public int onRawResultContent(String responseBody) {
        if (TextUtils.isEmpty(responseBody)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(responseBody);
            // A missing status reads as 0 and fails like any other non-200 value.
            if (root.optInt("status") != 200) {
                return 2;
            }
            JSONObject data = root.optJSONObject("data");
            SearchResultData info = new SearchResultData();
            // has_more must equal 1 to count as true; a missing key defaults to 0, so hasMore
            // stays false.
            info.hasMore = data.optInt("has_more", 0) == 1;
            if (this.type == SearchType.ALL.getValue()) {
                List<RoomUserInfo> rooms = AppUtils.parseRoomUserInfoList(data.optJSONArray("room"));
                info.users = SearchUserInfo.parseUserList(data.optJSONArray("user"));
                info.rooms = rooms;
            } else if (this.type == SearchType.ROOM.getValue()) {
                info.rooms = AppUtils.parseRoomUserInfoList(data.optJSONArray("room_list"));
            } else {
                info.users = SearchUserInfo.parseUserList(data.optJSONArray("user_list"));
            }
            setResultObject(info);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
