/*
 * Asks for the feed notice status and returns a NoticeMsgBO holding the new notice count and the
 * latest notice parsed by FeedJsonParser. The constructor adds the signature, sets the callback
 * and calls build, and the request posts an empty parameter map.
 */
package app.chat.api;

import com.ralviria.recordlib.service.util.LogHelper;

import feed.ResultCallback;
import d.a.k0.conversation.NoticeMsgBO;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;
import feed.FeedJsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeNumRequest extends SessionManager.SessionHttpMsg {

    public NoticeNumRequest(ResultCallback cb) {
        super(false);
        addSignature();
        setCallback(cb);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/feed-app/v1/notice/status");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return new HashMap<>();
    }

    @Override
    public int onRawResultContent(String rawContent) {
        try {
            JSONObject jsonObject = new JSONObject(rawContent);
            int status = jsonObject.optInt("status");
            if (status == 200) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data == null) {
                    return 2;
                }
                NoticeMsgBO notice = new NoticeMsgBO();
                // noticeType receives the new_num count.
                notice.noticeType = data.optInt("new_num");
                notice.notice = FeedJsonParser.parseNoticeModel(data.optString("latest_notice"));
                setResultObject(notice);
                return 1;
            }
        } catch (JSONException ex) {
            LogHelper.d("NoticeNumMessage", "JSONException=" + ex + "==content=" + rawContent);
        }
        return 2;
    }
}
