/*
 * Posts an edit of a linked social account to /bind/edit. It sends the account's network code, uid
 * and access token plus the isShow and bindStatus strings, each URL-encoded as UTF-8. There are no
 * GET parameters, and RecordManager.parseResultStatus reduces the reply to a status.
 */
package app.braravel.bind;

import androidx.annotation.NonNull;

import com.app.search.db.RecordManager;
import com.app.user.account.social.view.BO.SnsAccountBO;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class EditBindRequest extends SessionManager.SessionHttpMsg {
    public String isShow;
    public String bindStatus;

    public SnsAccountBO snsAccount = null;

    public EditBindRequest(boolean canBatch, @NonNull String isShow,
            @NonNull String bindStatus, @NonNull SnsAccountBO snsAccount,
            @NonNull ResultCallback ret) {
        super(canBatch);
        this.isShow = isShow;
        this.bindStatus = bindStatus;
        this.snsAccount = snsAccount;

        // build() is the last step, called once every field and the callback are in place.
        setCallback(ret);

        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> postParam = new HashMap<>();

        // UTF-8 is a charset every Java platform must support, so the catch is not expected to
        // run; if it did, the map would come back with only the entries added before the failure.
        try {
            // snsName is mapped to a code through RecordManager, and that code is sent as
            // bind_type.
            String snsCode = RecordManager.snsNameToCode(snsAccount.snsName);
            postParam.put("bind_type", URLEncoder.encode(snsCode,
                    "UTF-8"));
            // bind uid
            postParam.put("bind_uid", URLEncoder.encode(snsAccount.snsUid,
                    "UTF-8"));
            // access token
            postParam.put("bind_token", URLEncoder.encode(snsAccount.snsAccessToken,
                    "UTF-8"));

            // isShow and bindStatus are sent as given after encoding, with no validation of their
            // values here.
            postParam.put("isshow", URLEncoder.encode(isShow, "UTF-8"));

            postParam.put("bind_status", URLEncoder.encode(bindStatus,
                    "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return postParam;
    }

    @Override
    public int onRawResultContent(String json) {

        return RecordManager.parseResultStatus(json);
    }

    @Override
    public String getBaseUrl() {

        return CommonHelper.appendRBase(new StringBuilder(), "/bind/edit");
    }
}
