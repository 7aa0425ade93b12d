/*
 * Requests a code for a mail address from /bind/getcode, sending the current user's id as tuid and
 * the mail as GET parameters. There is no POST body, and RecordManager.parseResultStatus reduces
 * the reply to a status.
 */
package app.braravel.bind;

import com.app.search.db.RecordManager;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class GetCodeRequest extends SessionManager.SessionHttpMsg {
    public String mail;

    public GetCodeRequest(String mail, ResultCallback ret) {
        super(false);

        this.mail = mail;
        this.mCb = ret;

        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        Map<String, String> getParam = new HashMap<>();

        {
            // The user id is read each time the parameters are built, not stored at construction,
            // so it reflects whichever user is current at that moment.
            String userId = UserAccountManager.instance.getUserId();
            getParam.put("tuid", userId);
            getParam.put("mail", mail);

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

        return CommonHelper.appendRBase(new StringBuilder(), "/bind/getcode");
    }
}
