// Stand-in for Play Core's missing-splits check (com.google.android.play:core is not served). Without
// Play's split delivery the app is installed as one whole APK, so no required split can be missing.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public class MissingSplitsManagerFactory {
    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager() {
            @Override
            public boolean disableAppIfMissingRequiredSplits() {
                return isMissingRequiredSplits();
            }

            @Override
            public boolean isMissingRequiredSplits() {
                return false;
            }
        };
    }
}
