/*
 * Issues a request against a URL the caller gives, with no parameters. The callback it installs
 * and onRawResultContent both ignore the reply, which always yields 0.
 */
package app.chat.api;

import feed.ResultCallback;
import app.common.helper.CommonHelper;
import app.net.request.SessionManager;

import java.util.Map;

public class PingRequest extends SessionManager.SessionHttpMsg {
    public static final String PING_PATH = CommonHelper.appendRBase(new StringBuilder(), "/ping");
    public String baseUrl;

    public PingRequest(String baseUrl) {
        super(false);
        setCallback(new ResultCallback() {
            @Override
            public void onResult(int resultCode, Object object) {
                String url = PingRequest.this.baseUrl;
            }
        });
        // getBaseUrl returns this field unchanged, so the caller supplies the full URL.
        this.baseUrl = baseUrl;
        build();
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String rawContent) {
        return 0;
    }
}
