/*
 * Sends user milestone events to analytics as type-12 dispatches, but only when isEligibleRegion
 * allows it. recordPrivateLetter keeps a per-user daily counter in preferences as a "date&count"
 * string and reports when it reaches 3, 5, 10 or 30. recordSplashOpen stores each user's first
 * open time and reports OpenDay2 once, for an open that falls between 24 and 48 hours later. Both
 * methods take the current user id from UserAccountManager and store state through PrefsHelper.
 */
package app.chance;

import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;
import app.core.CountryHelper;
import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Event tracker
 * Reports user milestone events to analytics
 */
public class EventTracker {

    public static volatile EventTracker instance;

    /**
     * Creates the shared tracker on first use. The context argument is not used.
     */
    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /**
     * Only allow reporting outside certain regions and when permitted
     */
    public static boolean isEligibleRegion() {
        String country = CountryHelper.getCountryCode();
        // An empty country code counts as eligible, and only "IR" in any letter case blocks.
        // Privacy authorization is also required.
        boolean flag = TextUtils.isEmpty(country) || !country.equalsIgnoreCase("IR");

        return flag && NetDiagUtils.isPrivacyAuthorized();
    }

    /**
     * Track private letter event
     */
    public void recordPrivateLetter() {
        String userId = UserAccountManager.instance.getUserId();
        String countKey = "send_private_letter" + "_" + userId;
        // The stored date decides whether the count carries over. A stored date other than today
        // leaves the count at 0.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());

        long existingCount = 0;
        String countStr = PrefsHelper.getInstance(AppContext.application)
            .getString(countKey, today + "&" + "0");

        // Example: if the stored value holds today's date with count 2, the count becomes 3 and
        // send_private_letter_3 fires. If it holds another day, counting restarts at 1.
        if (!TextUtils.isEmpty(countStr) && countStr.contains("&")) {
            String[] parts = countStr.split("&");
            if (today.equals(parts[0])) {
                existingCount = Long.parseLong(parts[1]);
            }
        }

        existingCount++;

        // Report if region is eligible
        if (isEligibleRegion()) {
            // Only exact counts match, so each threshold fires at most once per day for a user.
            if (existingCount == 3) {
                FlagEventDispatcher.dispatch(12, "send_private_letter_3", null, null);
            } else if (existingCount == 5) {
                FlagEventDispatcher.dispatch(12, "send_private_letter_5", null, null);
            } else if (existingCount == 10) {
                FlagEventDispatcher.dispatch(12, "send_private_letter_10", null, null);
            } else if (existingCount == 30) {
                FlagEventDispatcher.dispatch(12, "send_private_letter_30", null, null);
            }

        }

        // Save updated count
        countKey = "send_private_letter" + "_" + UserAccountManager.instance.getUserId();
        // The count is saved whether or not the region is eligible, so it keeps growing even when
        // nothing is reported.
        countStr = new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "&" + existingCount;
        PrefsHelper.getInstance(AppContext.application).putString(countKey, countStr);
    }

    /**
     * Track splash open, record first open time
     */
    public void recordSplashOpen() {
        String userId = UserAccountManager.instance.getUserId();
        long firstOpenTime = PrefsHelper.getInstance(AppContext.application).getLong(userId + "splash_open_time", 0L);

        // Only the first call for a user writes the time, and later calls leave it unchanged.
        if (firstOpenTime == 0) {
            PrefsHelper.getInstance(AppContext.application).putLong(
                userId + "splash_open_time",
                System.currentTimeMillis()
            );
        }

        // Read again so that elapsed uses the value just written on a first call, which gives an
        // elapsed time near 0.
        firstOpenTime = PrefsHelper.getInstance(AppContext.application).getLong(userId + "splash_open_time", 0L);
        long elapsed = System.currentTimeMillis() - firstOpenTime;
        // Defaults to true and is set to false after reporting, which makes OpenDay2 fire once per
        // user.
        boolean firstTrigger = PrefsHelper.getInstance(AppContext.application).getBoolean(userId + "splash_open_count", true);

        // If opening after 24h (less than 48h), report OpenDay2 once
        if (firstTrigger && elapsed > 86400000 && elapsed < 172800000) {
            PrefsHelper.getInstance(AppContext.application).putBoolean(userId + "splash_open_count", false);
            // Goes through report, which repeats the region and privacy check.
            getInstance(AppContext.application.getApplicationContext()).report("OpenDay2", null);
        }
    }

    /**
     * General event report
     */
    public void report(String eventName, Map<String, Object> extras) {
        // The extras map is accepted but not passed to the dispatcher.
        if (isEligibleRegion()) {
            FlagEventDispatcher.dispatch(12, eventName, null, null);
        }
    }
}
