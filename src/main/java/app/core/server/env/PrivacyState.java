package app.core.server.env;

import android.content.Context;

import com.app.BloodEyeApplication;

import app.crash.PrefsHelper;

/**
 * Whether the user has accepted the privacy terms: the consent dialog (UsageAgreeDialog, through
 * NetDiagUtils.authorizePrivacy) stores 1 under "privacy_authorized" in the app's prefs.
 */
public class PrivacyState {

    public static boolean isAccepted() {
        Context context = BloodEyeApplication.instance;
        if (context == null) {
            return false;
        }
        return PrefsHelper.getInstance(context).getInt("privacy_authorized", 0) == 1;
    }
}
