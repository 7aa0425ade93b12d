/*
 * Reports a linked social account to /bind/report. It posts the account's uid, user name, network
 * code, profile link, access token, work and interest, each URL-encoded as UTF-8.
 * RecordManager.parseResultStatus reduces the reply to a status. The AccountInfo argument is
 * accepted but never stored or sent.
 */
package app.braravel.bind;

import androidx.annotation.NonNull;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.view.BO.SnsAccountBO;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ReportBindRequest extends SessionManager.SessionHttpMsg {

    public SnsAccountBO snsAccount = null;

    public ReportBindRequest(boolean canBatch, @NonNull AccountInfo accountInfo, @NonNull SnsAccountBO
            snsAccount, @NonNull ResultCallback ret) {
        super(canBatch);
        this.snsAccount = snsAccount;
        setCallback(ret);
        // Batching is forced on regardless of the canBatch argument.
        setCanBatch(true);

        build();
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        Map<String, String> postParam = new HashMap<>();
        // With no account, the request carries an empty parameter map instead of failing.
        if (snsAccount == null) {
            return postParam;
        }
        try {
            // bind uid
            postParam.put("bind_uid", URLEncoder.encode(snsAccount.snsUid, "UTF-8"));
            postParam.put("bind_uname", URLEncoder.encode(snsAccount.userName, "UTF-8"));
            // The network name is converted to its code through RecordManager before encoding, as
            // in the edit request.
            String snsCode = RecordManager.snsNameToCode(snsAccount.snsName);
            postParam.put("bind_type", URLEncoder.encode(snsCode, "UTF-8"));
            postParam.put("bind_url", URLEncoder.encode(snsAccount.snsLink, "UTF-8"));

            // access token
            postParam.put("bind_token", URLEncoder.encode(snsAccount.snsAccessToken, "UTF-8"));

            postParam.put("work", URLEncoder.encode(snsAccount.work, "UTF-8"));

            postParam.put("interest", URLEncoder.encode(snsAccount.interest, "UTF-8"));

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

        return CommonHelper.appendRBase(new StringBuilder(), "/bind/report");
    }
}
