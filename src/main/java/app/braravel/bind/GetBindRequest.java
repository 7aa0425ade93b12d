/*
 * Asks /bind/get for the bindings of the given account by posting its uid, URL-encoded as UTF-8,
 * with no GET parameters. RecordManager.parseResultStatus reduces the reply to a status code.
 */
package app.braravel.bind;

import androidx.annotation.NonNull;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.net.request.SessionManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GetBindRequest extends SessionManager.SessionHttpMsg {
    public AccountInfo accountInfo = null;

    public GetBindRequest(boolean canBatch, @NonNull AccountInfo accountInfo, @NonNull
            ResultCallback ret) {
        super(canBatch);

        this.accountInfo = accountInfo;
        setCallback(ret);
        // Batching is switched on here whatever canBatch value was passed to the base constructor.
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

        try {
            // accountInfo.uid is passed to URLEncoder.encode, which rejects null, so the account
            // must carry a uid when the parameters are read.
            postParam.put("uid", URLEncoder.encode(accountInfo.uid, "UTF-8"));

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
        return CommonHelper.appendRBase(new StringBuilder(), "/bind/get");
    }
}
