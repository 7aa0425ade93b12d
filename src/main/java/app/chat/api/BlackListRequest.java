/*
 * Fetches one page of the given host id's black list and passes the parsed user list to the
 * callback as the result object. The constructor stores the page and host, sets the callback and
 * calls build.
 */
package app.chat.api;

import android.text.TextUtils;

import com.torrovex.push.common.utils.PushReportUtil;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import kickout.KickOutUserParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackListRequest extends SessionManager.SessionHttpMsg {
    public int pageIndex;
    public String hostId;

    public BlackListRequest(int page, String hostid, ResultCallback callback) {
        super(false);
        pageIndex = page;
        hostId = hostid;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/userblack/list");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> params = new HashMap<>();
        params.put("hostid", hostId);
        // The page goes as decimal text, so page 3 is sent as "3".
        params.put("page_index", String.valueOf(pageIndex));
        params.putAll(PushReportUtil.getCommonParams());
        return params;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        if (TextUtils.isEmpty(rawContent)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(rawContent);
            JSONArray array = json.optJSONArray("data");
            setResultObject(KickOutUserParser.parseUserList(array));
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
