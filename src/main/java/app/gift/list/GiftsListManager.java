/*
 * Process-wide holder of area gift lists. fetchAreaGiftList resolves a vid's area, serves a
 * non-empty cached list through a posted AreaGiftNotifyTask and, unless told otherwise, queries
 * the server. AreaGiftResultTask uses the server's reply to update areaGiftMap and areaByVid.
 */
package app.gift.list;

import android.text.TextUtils;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.util2.AppUtils;
import app.gift.model3.GiftGroup;
import app.thread.ThreadUtils;
import com.app.common.http.HttpManager;
import com.torrovex.push.common.utils.PushReportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftsListManager {
    /**
     * Null until the first successful, non-empty response creates it; maps an area to its gift
     * groups.
     */
    public Map<String, List<GiftGroup>> areaGiftMap = null;
    public Map<String, String> areaByVid = new HashMap<>();

    public static volatile GiftsListManager instance = null;

    /**
     * Double-checked locking: the volatile field and the lock on a string literal, which the
     * language interns, give one instance even when the first calls run concurrently.
     */
    public static GiftsListManager getInstance() {
        if (instance == null) {
            synchronized ("GiftsListManagerV2") {
                if (instance == null) {
                    instance = new GiftsListManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the cached gift groups of the area when there are any, then queries the server
     * unless callbackOnNewDataOnly is set and a cache was found.
     */
    public final void fetchAreaGiftList(int retryCount, final String vid, final String area, final AreaGiftListListener listener, final boolean callbackOnNewDataOnly) {
        String cachedArea = this.areaByVid.get(vid);
        // A recorded area for the vid wins over the passed one. For example, vid v1 recorded as
        // "us" with area "DE" gives areaName "us" and areaKey "US"; a null or empty result gives
        // "" for both.
        String resolvedArea = !AppUtils.isNullOrEmpty(cachedArea) ? cachedArea : area;
        final String areaName = TextUtils.isEmpty(resolvedArea) ? "" : resolvedArea;
        final String areaKey = !TextUtils.isEmpty(resolvedArea) ? resolvedArea.toUpperCase() : "";
        List<GiftGroup> groups = null;
        if (areaGiftMap != null) {
            groups = areaGiftMap.get(areaKey);
        }
        boolean needquery = groups == null || groups.isEmpty();

        PushReportUtil.reportLog("GiftsListManagerV2", CommonHelper.builderOfString("GiftsListManagerV2:fetchAreaGiftList uid: ").append(UserAccountManager.instance.getUserId()).append(" vid: ").append(vid).append(" area ").append(areaKey).append(" callbackOnNewDataOnly: ").append(callbackOnNewDataOnly).append(" giftMap == null ").append(areaGiftMap == null).append(" needquery: ").append(needquery).append(" retryC:  ").append(retryCount).toString(), true);
        if (!needquery) {
            ThreadUtils.post(new AreaGiftNotifyTask(this, listener, areaKey));
            if (callbackOnNewDataOnly) {
                return;
            }
        }


        // Scene type 1 makes the request send ptver 32, and the callback receives the name and the
        // key separately.
        GiftListRequest request = new GiftListRequest(vid, 1, new AreaGiftResponseCallback(this, vid, areaName, listener, areaKey, retryCount, callbackOnNewDataOnly));
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * Declares no methods; the tasks cast listeners to GiftListResultCallback before calling them.
     */
    public interface AreaGiftListListener {
    }
}
