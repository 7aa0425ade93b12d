/*
 * Handles one area gift list response on the thread ThreadUtils.post uses. A success with groups
 * records the vid's area and compares the groups with those cached for the area; if they differ,
 * it stores them and notifies the listener. Unchanged data only leads to a deferred callback when
 * the area and key differ beyond case. A failure drops the key's cache entry and asks the manager
 * to query again while retryCount is below 3.
 */
package app.gift.list;

import app.common.helper.CommonHelper;
import app.gift.model3.GiftGroup;
import app.gift.viewmodel.GiftListResultCallback;
import app.net.request.UserAccountManager;
import app.thread.ThreadUtils;
import com.torrovex.push.common.utils.PushReportUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AreaGiftResultTask implements Runnable {
    public final GiftsListManager manager;
    public final int resultCode;
    public final Object response;
    public final String vid;
    public final String areaKey;
    public final String area;
    public final GiftsListManager.AreaGiftListListener listener;
    public final int retryCount;
    public final boolean callbackOnNewDataOnly;

    public AreaGiftResultTask(GiftsListManager giftsListManager, int resultCode, Object response, String vid, String area, GiftsListManager.AreaGiftListListener listener, String areaKey, int retryCount, boolean callbackOnNewDataOnly) {
        this.manager = giftsListManager;
        this.resultCode = resultCode;
        this.response = response;
        this.vid = vid;
        this.area = area;
        this.listener = listener;
        this.areaKey = areaKey;
        this.retryCount = retryCount;
        this.callbackOnNewDataOnly = callbackOnNewDataOnly;
    }

    @Override
    public final void run() {
        final GiftsListManager giftsListManager = manager;
        final int resultCode = this.resultCode;
        final Object response = this.response;
        final String vid = this.vid;
        final String areaKey = this.areaKey;
        final GiftsListManager.AreaGiftListListener listener = this.listener;
        final String area = this.area;
        final int retryCount = this.retryCount;
        final boolean callbackOnNewDataOnly = this.callbackOnNewDataOnly;

        // Only code 1 counts as success, and the response is then taken to be the GiftListResult
        // that GiftListRequest sets.
        if (resultCode == 1) {
            List<GiftGroup> groups = ((GiftListRequest.GiftListResult) response).tabs;
            // A success with a null or empty tab list leaves every cache untouched, calls no
            // listener and logs nothing.
            if (groups != null && !groups.isEmpty()) {
                if (giftsListManager.areaGiftMap == null) {
                    giftsListManager.areaGiftMap = new HashMap<>();
                }

                if (giftsListManager.areaByVid == null) {
                    giftsListManager.areaByVid = new HashMap<>();
                }

                // Recording the area per vid makes later fetchAreaGiftList calls for this vid use
                // this area instead of the one passed in.
                giftsListManager.areaByVid.put(vid, area);

                boolean hasNewData = false;
                if (groups.size() > 0) {
                    List<GiftGroup> cachedGroups = null;
                    if (giftsListManager.areaGiftMap != null) {
                        // The cache is read and written here under area, the name as given, while
                        // fetchAreaGiftList looks it up under the upper-cased areaKey.
                        cachedGroups = giftsListManager.areaGiftMap.get(area);
                    }

                    boolean isEquals = cachedGroups != null && !cachedGroups.isEmpty();

                    if (isEquals) {
                        if (cachedGroups.size() != groups.size()) {
                            isEquals = false;
                        } else {
                            int size = groups.size();

                            for (int m = 0; m < size; ++m) {
                                GiftGroup newGroup = groups.get(m);
                                GiftGroup cachedGroup = cachedGroups.get(m);

                                // Position m matches when both groups are null, or both are
                                // non-null and equal by GiftGroup.equals. For example, cached [A,
                                // B] against new [A, C] fails at m = 1, so the lists count as new
                                // data.
                                if ((newGroup != null || cachedGroup == null)
                                        && (newGroup == null || cachedGroup != null)
                                        && (newGroup == null || newGroup.equals(cachedGroup))) {
                                    continue;
                                }

                                isEquals = false;
                                break;
                            }
                        }
                    }

                    hasNewData = !isEquals;
                }

                if (hasNewData) {
                    giftsListManager.areaGiftMap.put(area, groups);
                    if (listener != null) {
                        Map<String, List<GiftGroup>> areaGiftMap = giftsListManager.areaGiftMap;
                        ((GiftListResultCallback) listener).onAreaGiftListLoaded(areaGiftMap, area, -1);
                    }
                } else if (!area.equalsIgnoreCase(areaKey)) {
                    // When area and areaKey differ beyond letter case, the listener still receives
                    // the map through a separately posted task keyed by areaKey. When they match
                    // ignoring case, no callback comes from here.
                    ThreadUtils.post(new AreaGiftCallbackTask(giftsListManager, listener, areaKey));
                }

                PushReportUtil.reportLog("GiftsListManagerV2", CommonHelper.builderOfString("GiftsListManagerV2:QueryAreaGiftList uid: ").append(UserAccountManager.instance.getUserId()).append(" vid: ").append(vid).append(" area ").append(areaKey).append(" hasNewData ").append(hasNewData).toString(), true);
            }
        } else {
            PushReportUtil.reportLog("GiftsListManagerV2", CommonHelper.builderOfString("GiftsListManagerV2:QueryAreaGiftList uid: ").append(UserAccountManager.instance.getUserId()).append(" vid: ").append(vid).append(" area").append(areaKey).append(" giftListSize: ").append("failed").toString(), true);
            if (giftsListManager.areaGiftMap != null) {
                // Dropping the entry under areaKey means a later fetch with that key finds no
                // cache and goes to the server.
                giftsListManager.areaGiftMap.remove(areaKey);
            }

            // Retries pass areaKey as the area and retryCount + 1, so a chain started at 0 makes
            // at most three more requests. At 3 the failure ends here with no listener call.
            if (retryCount < 3) {
                giftsListManager.fetchAreaGiftList(retryCount + 1, vid, areaKey, listener, callbackOnNewDataOnly);
                return;
            }
        }
    }
}
