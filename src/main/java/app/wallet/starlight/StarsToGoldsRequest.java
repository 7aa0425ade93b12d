/*
 * Asks the server to exchange stars for golds at the chosen stall, sending the user id, Android id
 * and stall id, and parses the reply into a TransformResult. The stall id is assigned before the
 * shared setup steps in the constructor.
 */
package app.wallet.starlight;

import android.text.TextUtils;

import com.app.BloodEyeApplication;
import app.common.helper.CommonHelper;
import app.feedback.ping.DeviceUtils;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import feed.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarsToGoldsRequest extends SessionManager.SessionHttpMsg {

    /**
     * Sent as "stall_id". It comes from StallItem.id, which is the empty string if the stall JSON
     * had no id.
     */
    public String stallId;

    public StarsToGoldsRequest(String stallId, ResultCallback callback) {
        super(true);
        this.stallId = stallId;
        setCallback(callback);
        setCanBatch(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(),
                "/UserBankH5/starsToGolds");
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // uid, androidid, stall_id
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserAccountManager.instance.getUserId());
        map.put("androidid", DeviceUtils.getAndroidId(BloodEyeApplication.instance));
        map.put("stall_id", stallId);
        return map;
    }

    @Override
    public int onRawResultContent(String content) {
        if (TextUtils.isEmpty(content)) return 2;
        try {
            JSONObject root = new JSONObject(content);
            int status = root.optInt("status");
            // An outer status of 200 only means the call went through. Whether the exchange
            // happened depends on the inner data.status that TransformResult reads.
            if (status != 200) return 2;

            // parse catches its own errors and always returns an object, so a 200 reply always
            // yields code 1.
            TransformResult result = TransformResult.parse(root);

            if (result == null) return 2;
            setResultObject(result);
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }
}
