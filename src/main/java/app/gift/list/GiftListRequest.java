/*
 * Session HTTP request for the gift panels of a scene. It posts vid, ptver and scene_type to the
 * gift list endpoint and parses data.gift_panel into a GiftListResult with one GiftGroup per panel
 * that has tab info. fetchAreaGiftList sends it with scene type 1, and AreaGiftResultTask reads
 * its tabs. onRawResultContent returns 1 on a parsed reply and 2 on an empty body or exception.
 */
package app.gift.list;

import android.text.TextUtils;
import android.util.Log;

import app.common.helper.CommonHelper;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;
import app.net.request.SessionManager.SessionHttpMsg;
import app.toast.Md5Util;
import feed.ResultCallback;
import com.torrovex.push.common.utils.PushReportUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftListRequest extends SessionHttpMsg {

    public static class GiftListResult {
        public List<GiftGroup> tabs;
    }

    public String vid;
    /**
     * -1 means no ptver parameter is sent.
     */
    public int protocolVersion = -1;
    public int sceneType;

    /**
     * Sets only the scene type and the signature; unlike the other constructor it sets no callback
     * and does not call build().
     */
    public GiftListRequest(int sceneType) {
        super(false);
        this.sceneType = sceneType;
        addSignature();
    }

    public GiftListRequest(String vid, int sceneType, ResultCallback callback) {
        super(false);
        this.vid = vid;

        this.sceneType = sceneType;
        // Scene type 1 sends protocol version 32; any other scene type leaves it at -1.
        if (sceneType == 1) {
            this.protocolVersion = 32;
        }

        setCallback(callback);
        setCanBatch(true);
        setSenorsReport(true);
        addSignature();
        build();
    }

    @Override
    public String getBaseUrl() {
        return CommonHelper.appendRBase(new StringBuilder(), "/gift_jade/v1/gift/list");
    }

    @Override
    public Map<String, String> getGetTextParam() {
        return null;
    }

    @Override
    public Map<String, String> getPostTextParam() {
        // Example: vid "v1" with scene type 1 gives {vid=v1, ptver=32, scene_type=1}. An empty vid
        // is left out, while scene_type is always sent.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(vid)) {
            params.put("vid", vid);
        }
        if (protocolVersion != -1) {
            params.put("ptver", String.valueOf(protocolVersion));
        }

        params.put("scene_type", String.valueOf(sceneType));

        return params;
    }

    @Override
    public int onRawResultContent(String json) {
        if (TextUtils.isEmpty(json)) {
            return 2;
        }

        try {
            // The raw body is logged before parsing, so replies that then fail to parse are logged
            // too.
            PushReportUtil.reportLog("QueryAreaGiftListMessageV2", "content = " + json, false);

            GiftListResult result = new GiftListResult();
            result.tabs = new ArrayList<>();
            List<Gift> allGifts = new ArrayList<>();
            JSONObject resultJson = new JSONObject(json);
            JSONObject dataJson = resultJson.getJSONObject("data");

            // Only scene types 1 and 2 parse panels; any other type yields an empty tabs list and
            // still returns 1.
            if (sceneType == 1 || sceneType == 2) {
                // A missing gift_panel array makes getJSONArray throw, so the whole reply fails
                // with 2 rather than giving an empty list.
                JSONArray panelArrayJson = dataJson.getJSONArray("gift_panel");

                if (panelArrayJson != null) {
                    for (int i = 0; i < panelArrayJson.length(); i++) {
                        JSONObject panelJson = panelArrayJson.getJSONObject(i);
                        if (panelJson != null) {
                            JSONObject tabInfoJson = panelJson.optJSONObject("gift_tab");

                            GiftGroup panel = null;
                            if (tabInfoJson != null) {
                                panel = new GiftGroup();
                                panel.groupId = tabInfoJson.optInt("tab_id");
                                panel.sortOrder = tabInfoJson.optInt("tab_type");
                                panel.title = tabInfoJson.optString("name");
                            }

                            // Panels without gift_tab are skipped, so tabs can hold fewer groups
                            // than the array has entries.
                            if (panel == null) {
                                continue;
                            }

                            JSONArray giftArrayJson = panelJson.optJSONArray("gift_list");
                            panel.gifts = new ArrayList<>();

                            if (giftArrayJson != null) {
                                for (int j = 0; j < giftArrayJson.length(); j++) {
                                    Gift gift = new Gift();
                                    Gift.parseFromJson(giftArrayJson.getJSONObject(j), gift);
                                    panel.gifts.add(gift);
                                }
                            }


                            // The key is the MD5 of the panel's JSON text, so it changes whenever
                            // anything in the panel does.
                            panel.key = Md5Util.md5(panelJson.toString());
                            result.tabs.add(panel);
                        }
                    }
                }
            }

            setResultObject(result);

            return 1;
        } catch (Exception e) {
            Log.e("GiftListRequest", Log.getStackTraceString(e));
            return 2;
        }
    }
}
