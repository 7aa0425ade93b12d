/*
 * Session HTTP request that performs the check-in at the sign-in do endpoint. It is signed, can be
 * batched and sends no parameters. Its response handler maps the JSON reply to a SignInResult:
 * either a repeated marker, or the remaining time and prize list read from the data object.
 */
package app.checkin.message;

import android.text.TextUtils;

import feed.ResultCallback;
import app.checkin.model.Prize;
import app.checkin.model.SignInResult;
import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import app.net.request.SessionManager;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 签到
public class CheckInMessage extends SessionManager.SessionHttpMsg {

    public CheckInMessage(ResultCallback callback) {
        super(true);
        setCallback(callback);
        addSignature();
        setCanBatch(true);//添加可批量信息
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/nujoom-room/v1/signin/do");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    /**
     * Status 120101 counts as success and yields a repeated SignInResult without reading data. Any
     * status other than that or 200 returns 2. For 200 a data object is required, and
     * remaining_time and prize_info fill a non-repeated result. Prizes is null when prize_info is
     * absent or empty, following Prize.parsePrizes.
     */
    @Override
    public int onRawResultContent(String content) {
        AppUtils.logRawIfEnabled("LMCheckInMessage", "onResponse = " + content, false);
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(content);
            int returnStatus = json.optInt("status");
            if (returnStatus == 120101) {
                setResultObject(new SignInResult(true));
                return 1;
            } else if (returnStatus != 200) {
                return 2;
            }
            json = json.optJSONObject("data");
            if (null == json) return 2;
            SignInResult result = new SignInResult(false);
            result.remainingTime = json.optLong("remaining_time");
            json.optString("special_effects");
            result.prizes = Prize.parsePrizes(json.optJSONArray("prize_info"));
            setResultObject(result);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
