// Stand-in for the ThreatMetrix TrustDefender SDK (no registry serves it).
package com.threatmetrix.TrustDefender;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
