// Stand-in for the ThreatMetrix TrustDefender SDK (no registry serves it). This build has no profiling
// engine: init keeps the config, and profile ends at once with TMX_NotYet and no session ID.
package com.threatmetrix.TrustDefender;

public class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle.Result profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
        TMXProfilingHandle.Result result = new TMXProfilingHandle.Result("", TMXStatusCode.TMX_NotYet);
        if (notifier != null) {
            notifier.complete(result);
        }
        return result;
    }
}
