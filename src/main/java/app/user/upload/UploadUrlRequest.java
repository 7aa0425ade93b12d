/*
 * Asks the server, through a signed POST with filetype jpg, for a pair of URLs: one to PUT the
 * file to and one on the CDN. The response handler reports success (1) only when the status is 200
 * and both URLs are non-empty, and it then sets an UploadUrlResult. Anything else returns 2.
 */
package app.user.upload;

import android.text.TextUtils;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager.SessionHttpMsg;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUrlRequest extends SessionHttpMsg {

    /**
     * Pairs the PUT target with the CDN address returned in the same response.
     */
    public static class UploadUrlResult {
        public String putUrl;
        public String cdnUrl;
    }

    public UploadUrlRequest(final ResultCallback callback) {
        super(true);
        addSignature();
        setCallback(callback);
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return CommonHelper.singleEntryMap("filetype", "jpg");
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/Upload/getuploadurl");
    }

    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content))
            return 2;

        try {
            JSONObject json = new JSONObject(content);
            int status = json.optInt("status");
            if (status == 200) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String putUrl = data.optString("puturl");
                    String cdnUrl =data.optString("cdnurl");
                    // optString gives "" for a missing key, so a response with only puturl still
                    // counts as failure.
                    if (!TextUtils.isEmpty(putUrl)&&!TextUtils.isEmpty(cdnUrl)) {
                        UploadUrlResult result = new UploadUrlResult();
                        result.putUrl = putUrl;
                        result.cdnUrl = cdnUrl;
                        setResultObject(result);
                        return 1;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 2;
    }
}
