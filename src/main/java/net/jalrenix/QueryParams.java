/*
 * Helpers for request parameters: one splits a query string into a map, the other turns
 * alternating key and value arguments into VKParameters.
 */
package net.jalrenix;

import androidx.annotation.Nullable;

import com.vk.sdk.api.VKParameters;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryParams {

    @Nullable
    public static Map<String, String> parseQuery(@Nullable String query) {
        if (query == null) {
            return null;
        }
        // Values are not URL-decoded. For "a=1=2" only "1" is kept, and a repeated key keeps its
        // last value.
        String[] pairs = query.split("&");
        HashMap<String, String> params = new HashMap<>(pairs.length);
        for (String pr : pairs) {
            String[] pair = pr.split("=");
            // A key without a value ("key" or "key=") maps to an empty string
            params.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return params;
    }
    
    public static VKParameters buildParams(Object... params) {
        final int size = params.length % 2 == 0 ? params.length / 2 : params.length / 2;
        LinkedHashMap<String, Object> inner = new LinkedHashMap<>(size);
        // The loop stops before an unpaired last argument and drops pairs with a null or
        // non-String key or a null value; insertion order is kept.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (null != params[i] && null != params[i + 1] && params[i] instanceof String) {
                inner.put((String) params[i], params[i + 1]);
            }
        }
        return new VKParameters(inner);
    }
}
