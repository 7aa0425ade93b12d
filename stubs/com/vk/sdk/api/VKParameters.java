// Stand-in for the VK Android SDK's request parameters (the served SDK drags the old support library into an
// AndroidX build): a map of parameter names to values.
package com.vk.sdk.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class VKParameters extends LinkedHashMap<String, Object> {

    public VKParameters(Map<String, ?> from) {
        super(from);
    }
}
