/*
 * Builds a session request to /bind/checkcode that sends the current user's id as tuid, plus the
 * mail address and code, as GET parameters. It has no POST body, and
 * RecordManager.parseResultStatus reduces the reply to a status. Fields and the callback are
 * assigned before build() is called.
 */
package app.braravel.bind;

import com.app.search.db.RecordManager;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class CheckCodeRequest extends SessionManager.SessionHttpMsg {
    public String mail;
    public String code;

    public CheckCodeRequest(String mail, String code, ResultCallback ret) {
        // Passes false to the session base constructor, where the bind requests below pass a
        // canBatch flag.
        super(false);

        this.mail = mail;
        this.code = code;
        // The callback goes straight into the inherited mCb field instead of through setCallback.
        this.mCb = ret;

        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        Map<String, String> getParam = new HashMap<>();
        {
            String userId = UserAccountManager.instance.getUserId();
            getParam.put("tuid", userId);
            getParam.put("mail", mail);
            getParam.put("code", code);
        }

        return getParam;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public int onRawResultContent(String json) {

        return RecordManager.parseResultStatus(json);
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/bind/checkcode");
    }
}
