/*
 * Paged GET request for a friend list. The constructor stores page index, page size and access
 * token, sets the callback, then calls build(). The query carries page_index, page_size,
 * access_token and tuid, and there is no POST body. onRawResultContent turns a status-200 JSON
 * reply into a list of AnchorFriend entries, stores it as the result object and returns 1. It
 * returns 2 on any failure.
 */
package app.user.friend;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import com.app.user.account.AccountInfo;
import com.app.user.account.AnchorFriend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendListRequest extends SessionManager.SessionHttpMsg {
    public int pageIndex;
    public int pageSize;
    public String accessToken;

    public FriendListRequest(String token, ResultCallback callback, int pageIndex, int pageSize) {
        super(false);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.accessToken = token;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/userFollow/getFriendListShip");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        Map<String, String> param = new HashMap<>();
        // Page values are added through the helper chained on one builder. Token and tuid are put
        // as given, so a null token becomes a null map value.
        StringBuilder sb = CommonHelper.appendIntStrMap(new StringBuilder(), pageIndex, "", param, "page_index");
        CommonHelper.appendIntStrMap(sb, pageSize, "", param, "page_size");
        param.put("access_token", accessToken);
        // tuid is the id held by UserAccountManager.instance at the moment the parameters are
        // built, not at construction.
        param.put("tuid", UserAccountManager.instance.getUserId());
        return param;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    // 1: success, 2: failure
    @Override
    public int onRawResultContent(String content) {
        // Null or empty content fails before any JSON parsing.
        if (TextUtils.isEmpty(content)) {
            return 2;
        }

        JSONObject root;
        try {
            root = new JSONObject(content);
            int status = root.optInt("status");
            // A missing status reads as 0 through optInt, so it fails just like any non-200 code.
            if (status != 200) {
                return 2;
            }

            JSONArray arrayList;
            arrayList = root.optJSONArray("data");
            ArrayList<AnchorFriend> list = new ArrayList<>();
            // A missing or non-array data field leaves the list empty, and that is still reported
            // as success with an empty result.
            if (null != arrayList) {
                for (int i = 0; i < arrayList.length(); i++) {
                    JSONObject rankItem = arrayList.optJSONObject(i);
                    AnchorFriend rankData = new AnchorFriend();
                    AccountInfo userInfo = new AccountInfo();
                    userInfo.uid = rankItem.optString("uid");
                    // uname wins whenever it is non-empty. For example, uname "" with nickname
                    // "Ann" gives nickname Ann.
                    if (!TextUtils.isEmpty(rankItem.optString("uname"))) {
                        userInfo.nickname = rankItem.optString("uname");
                    } else {
                        userInfo.nickname = rankItem.optString("nickname");
                    }
                    userInfo.level = rankItem.optInt("level");
                    userInfo.face = rankItem.optString("face");
                    userInfo.sex = rankItem.optString("sex");
                    userInfo.isVerified = rankItem.optInt("is_verified");
                    userInfo.userRelation = rankItem.optInt("relation");
                    userInfo.badgeUrl = rankItem.optString("worn_badge");
                    // The ship value becomes the entry's rank. Entries keep the order the server
                    // sent them in.
                    rankData.rank = rankItem.optInt("ship");
                    rankData.account = userInfo;
                    list.add(rankData);
                }
            }
            setResultObject(list);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
