/*
 * Posts vid and type to the /message/emojicent endpoint built by CommonHelper.appendRBase. The
 * reply body is not parsed: any non-empty content counts as success, and no result object is set.
 */
package emoji.list;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.HashMap;
import java.util.Map;

public class EmojiCenterRequest extends SessionHttpMsg {
    public String vid;
    public int type;
    
    public EmojiCenterRequest(String vid, int type, ResultCallback callback) {
        super(true);
        this.vid = vid;
        this.type = type;
        setCallback(callback);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/message/emojicent");
    }
    
	@Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
    
    @Override
    public Map<String, String> getPostTextParam() {
        HashMap<String, String> params = new HashMap<>();
        // The CommonHelper helpers receive params together with the keys "vid" and "type" and the
        // field values to store under them.
        CommonHelper.appendIntStrMap(
                CommonHelper.putMapNewBuilder(params, "vid", vid), type,
                "", params, "type");
        return params;
    }
    
    @Override
    public int onRawResultContent(String content) {
        // 1 for any non-empty body, otherwise 2.
        int result = 2;
        if (!TextUtils.isEmpty(content)) {
            result = 1;
        }

        return result;
    }
}
