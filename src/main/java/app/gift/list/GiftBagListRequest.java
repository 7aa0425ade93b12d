/*
 * Session HTTP request for the bag gift panel; it carries no GET or POST parameters. A reply is
 * parsed from data.gift_panel into a single GiftGroup of ExtendedGift items, wrapped in a
 * GiftBagListResult. onRawResultContent returns 1 for a parsed reply and 2 for an empty body or
 * any exception while parsing.
 */
package app.gift.list;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.gift.model3.ExtendedGift;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;
import app.net.request.SessionManager.SessionHttpMsg;
import app.toast.Md5Util;
import feed.ResultCallback;
import com.torrovex.push.common.utils.PushReportUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftBagListRequest extends SessionHttpMsg {

    public static class GiftBagListResult {
        public GiftGroup panel;
    }

    /**
     * Registers the callback and enables batching and reporting, then calls build() last, after
     * every setting is in place.
     */
    public GiftBagListRequest(ResultCallback callback) {
        super(true);
        setCallback(callback);
        setCanBatch(true);
        setSenorsReport(true);
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/gift_jade/v1/bag/gift");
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
    public int onRawResultContent(String json) {
        if (TextUtils.isEmpty(json)) {
            return 2;
        }

        try {
            GiftBagListResult result = new GiftBagListResult();

            JSONObject resultJson = new JSONObject(json);
            // data and data.gift_panel are required: getJSONObject throws when either is missing,
            // and the catch turns that into 2.
            JSONObject dataJson = resultJson.getJSONObject("data");
            JSONObject panelJson = dataJson.getJSONObject("gift_panel");
            JSONObject tabInfoJson = panelJson.optJSONObject("gift_tab");
            JSONArray giftArrayJson = panelJson.optJSONArray("gift_list");
            int version = dataJson.optInt("version");

            GiftGroup panel = null;
            // Without gift_tab no panel is made and no result object is set, yet the method still
            // returns 1.
            if (tabInfoJson != null) {
                panel = new GiftGroup();
                panel.groupId = tabInfoJson.optInt("tab_id");
                panel.sortOrder = tabInfoJson.optInt("tab_type");
                panel.title = tabInfoJson.optString("name");
                // The panel's count field holds data.version, which is 0 when absent.
                panel.count = version;
            }

            if (panel != null) {
                // The key is the MD5 of the whole panel JSON text, so any change in the panel's
                // content gives a different key.
                panel.key = Md5Util.md5(panelJson.toString());
                panel.gifts = new ArrayList<>();

                if (giftArrayJson != null) {
                    for (int i = 0; i < giftArrayJson.length(); i++) {
                        JSONObject giftJson = giftArrayJson.getJSONObject(i);
                        ExtendedGift extendedGift = new ExtendedGift();
                        Gift.parseFromJson(giftJson, extendedGift);
                        // count_down and quantity default to -1 when missing; finan_type defaults
                        // to 0 and is stored as sortIndex.
                        extendedGift.expireTime = giftJson.optInt("count_down", -1);
                        extendedGift.extraCount = giftJson.optInt("quantity", -1);
                        giftJson.optInt("expiration", -1);
                        extendedGift.sortIndex = giftJson.optInt("finan_type");
                        panel.gifts.add(extendedGift);
                    }
                }

                result.panel = panel;

                setResultObject(result);
            }

            return 1;
        } catch (Exception e) {
            PushReportUtil.reportException("GiftBagListMessage", e, true);
            return 2;
        }
    }
}
