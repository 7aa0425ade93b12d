/*
 * Re-reports the push registration token when the device's current country differs from the one
 * saved under "push_country". It runs only when a non-empty pushCountry was supplied, but the
 * check compares against the saved preference, not pushCountry itself. Missing preferences skip
 * the check.
 */
package app.notification.listener;

import android.text.TextUtils;

import app.core.CountryHelper;
import app.push.common.util.PushPrefs;
import app.push.fcm.report.FcmPushReporter;
import app.push.fcm.token.FcmManager;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.util.LogHelper;

public class PushCountryChecker implements Runnable {
    @Override // java.lang.Runnable
    public void run() {
        if (!TextUtils.isEmpty(this.pushCountry)) {
            PushPrefs prefHelper = PushPrefs.getInstance(BloodEyeApplication.instance);
            if (prefHelper != null) {
                String oldCountry = prefHelper.getString("push_country", "");
                String newCountry = CountryHelper.getCountryCode();
                // The comparison ignores case, so "us" and "US" count as unchanged; a null current
                // country skips reporting entirely.
                if (newCountry != null && !newCountry.equalsIgnoreCase(oldCountry)) {
                    LogHelper.d("PushHelper", "countryChange - > ");
                    FcmPushReporter.FcmPushReporterHolder.INSTANCE.reportRegId(1, FcmManager.FcmManagerHolder.INSTANCE.getToken(), 20002);
                }
            }
        }
    }

    public final String pushCountry;

    public PushCountryChecker(String pushCountry) {
        this.pushCountry = pushCountry;
    }

}
