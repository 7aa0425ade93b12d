/*
 * Network callback for one area gift list query. It keeps the query's vid, area, area key,
 * listener, retry count and callbackOnNewDataOnly flag. On a result it posts an AreaGiftResultTask
 * through ThreadUtils.post, so the response is handled there rather than on the thread that
 * delivered it.
 */
package app.gift.list;

import feed.ResultCallback;
import app.thread.ThreadUtils;

public final class AreaGiftResponseCallback implements ResultCallback {
    public final GiftsListManager manager;
    public final String vid;
    public final String areaKey;
    public final String area;
    public final GiftsListManager.AreaGiftListListener listener;
    public final int retryCount;
    public final boolean callbackOnNewDataOnly;

    /**
     * Parameter order differs from field order: area, the resolved name, comes before listener,
     * and areaKey, its upper-cased form, comes after it.
     */
    public AreaGiftResponseCallback(GiftsListManager giftsListManager, String vid, String area, GiftsListManager.AreaGiftListListener listener, String areaKey, int retryCount, boolean callbackOnNewDataOnly) {
        this.manager = giftsListManager;
        this.vid = vid;
        this.area = area;
        this.listener = listener;
        this.areaKey = areaKey;
        this.retryCount = retryCount;
        this.callbackOnNewDataOnly = callbackOnNewDataOnly;
    }

    @Override
    public final void onResult(int resultCode, Object response) {
        final GiftsListManager giftsListManager = this.manager;
        final String vid = this.vid;
        final String area = this.area;
        final GiftsListManager.AreaGiftListListener listener = this.listener;
        final String areaKey = this.areaKey;
        final int retryCount = this.retryCount;
        final boolean callbackOnNewDataOnly = this.callbackOnNewDataOnly;

        ThreadUtils.post(new AreaGiftResultTask(giftsListManager, resultCode, response, vid, area, listener, areaKey, retryCount, callbackOnNewDataOnly));
    }
}
