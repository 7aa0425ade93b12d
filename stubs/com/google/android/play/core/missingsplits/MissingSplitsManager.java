// Stand-in for Play Core's missing-splits check (com.google.android.play:core is not served).
package com.google.android.play.core.missingsplits;

public interface MissingSplitsManager {
    boolean disableAppIfMissingRequiredSplits();

    boolean isMissingRequiredSplits();
}
