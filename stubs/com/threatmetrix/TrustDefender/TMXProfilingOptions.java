// Stand-in for the ThreatMetrix TrustDefender SDK (no registry serves it).
package com.threatmetrix.TrustDefender;

import java.util.ArrayList;
import java.util.List;

public class TMXProfilingOptions {
    private List<String> customAttributes = new ArrayList<String>();

    public TMXProfilingOptions setCustomAttributes(List<String> customAttributes) {
        this.customAttributes = customAttributes;
        return this;
    }
}
