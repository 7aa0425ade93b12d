package base.app.service;

import android.net.Uri;

import app.cache.task.EventTracker;

/**
 * Holds the deep link an install ad brought the user in with (adUrl, and the parsed adResult),
 * so the home page can follow it once. Nothing is held until an attribution result is set.
 */
public class AdResultManager {

    /** The link of an ad, as its attribution gave it. */
    public static class AdResult {
        public final Uri uri;

        public AdResult(Uri uri) {
            this.uri = uri;
        }
    }

    public static volatile AdResultManager instance;

    public String adUrl;
    public AdResult adResult;

    public static AdResultManager getInstance() {
        if (instance == null) {
            synchronized (AdResultManager.class) {
                if (instance == null) {
                    instance = new AdResultManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports what was done with the ad link: action is the step (3 routing), result 0 for a
     * link that was routed and 2 for a missing or invalid one.
     */
    public void reportAdAction(int action, int result) {
        EventTracker tracker = EventTracker.create("kewl_ad_deeplink");
        tracker.putString("url", adUrl == null ? "" : adUrl);
        tracker.putInt("action", action);
        tracker.putInt("result", result);
    }
}
