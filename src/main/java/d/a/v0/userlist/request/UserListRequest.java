/*
 * Requests one page of the user list by pageIndex. It parses data.userlist into UserListItem
 * objects plus a next-page flag, wrapped in a UserListResult set as the result object.
 * onRawResultContent returns 1 whenever a data object exists and 2 for empty, malformed or
 * data-less responses.
 */
package d.a.v0.userlist.request;

import android.text.TextUtils;

import feed.ResultCallback;
import app.net.request.SessionManager;
import d.a.v0.userlist.model.UserListItem;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListRequest extends SessionManager.SessionHttpMsg {

    public int pageIndex;

    public UserListRequest(int pageIndex, ResultCallback callback) {
        super(true);
        this.pageIndex = pageIndex;
        setCallback(callback);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/BigR/lists");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> textParams = new HashMap<String, String>();
        // Only pageIndex is sent among the POST parameters.
        CommonHelper.appendIntStrMap(new StringBuilder(), pageIndex, "", textParams, "pageIndex");

        return textParams;
    }

    @Override
    public int onRawResultContent(String jsonContent) {
        if(TextUtils.isEmpty(jsonContent)) {
            return 2;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonContent);

            JSONObject data = jsonObject.optJSONObject("data");
            if(data != null) {
                UserListResult result = new UserListResult();
                ArrayList<UserListItem> users = new ArrayList<UserListItem>();

                JSONArray usersJson = data.optJSONArray("userlist");
                // A missing userlist array still succeeds, with an empty users list.
                if(usersJson != null) {
                    for(int i = 0; i < usersJson.length(); i ++) {
                        UserListItem user = new UserListItem();
                        JSONObject jsonObj = usersJson.optJSONObject(i);

                        // Absent fields fall back to optString's empty string and optInt's 0.
                        user.uid = jsonObj.optString("uid");
                        user.face = jsonObj.optString("face");
                        user.nickname = jsonObj.optString("nickname");
                        user.contribution = jsonObj.optInt("contribution");
                        user.remindState = jsonObj.optInt("remindstate");

                        users.add(user);
                    }
                }

                // Only a nextpage of exactly 1 means more pages exist. A value of 0, 2 or an
                // absent field gives false.
                result.hasNextPage = data.optInt("nextpage") == 1;
                result.users.addAll(users);

                setResultObject(result);
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * The users list is created in the constructor, so it is never null, even when the response
     * has no users.
     */
    public static class UserListResult {
        public ArrayList<UserListItem> users;
        public boolean hasNextPage;

        public UserListResult() {
            users = new ArrayList<UserListItem>();
        }
    }
}
