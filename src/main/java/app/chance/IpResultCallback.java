/*
 * Handles one IP service answer. On error code 0, status 200 and a non-empty body, it reads the
 * source's JSON field and updates DialogManager.ipCache. It then decrements the shared pending
 * counter whatever the outcome. The callback whose decrement reaches 1 recreates the cache file,
 * pushes the cached addresses through fetchIp and resets the counter to 0.
 */
package app.chance;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IP result callback
 */
public class IpResultCallback implements DialogManager.IpCallback {

    public final DialogManager.IpSource source;
    public final String tag;
    public final String extra;

    public IpResultCallback(DialogManager.IpSource source, String tag,
                            String extra, boolean useAlt) {
        this.source = source;
        this.tag = tag;
        this.extra = extra;
        this.useAlt = useAlt;
    }

    public final boolean useAlt;

    public void onResponse(int errorCode, int respCode, String responseText) {
        if (errorCode == 0 && 200 == respCode) {
            if (!TextUtils.isEmpty(responseText)) {
                String ipResult = null;
                try {
                    // optString gives an empty string for a missing field, which the check below
                    // treats the same as a parse failure.
                    ipResult = new JSONObject(responseText).optString(source.jsonField);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                } catch (Throwable e3) {
                    e3.getStackTrace();
                }

                synchronized (DialogManager.ipCache) {
                    if (!TextUtils.isEmpty(ipResult)) {
                        // An empty result removes this URL's entry, so fetchIp later sees fewer
                        // entries than sources and returns -3.
                        DialogManager.ipCache.put(source.url, ipResult);
                    } else {
                        DialogManager.ipCache.remove(source.url);
                    }
                }
            }
        }

        // The decrement and the check share one lock, so only a single callback can start the push
        // for a round.
        synchronized (DialogManager.pendingCount) {
            if (1 == DialogManager.pendingCount.decrementAndGet()) {
                DialogManager.ensureCacheFile();
                DialogManager.fetchIp(tag, DialogManager.ipCache);
                DialogManager.pendingCount.set(0);
            }
        }
    }
}
