/*
 * Collects string parameters for a vote request; adding "atype" first wipes every earlier entry.
 */
package app.vote.request;

import android.text.TextUtils;

import java.util.HashMap;

public class RequestParams {

    public HashMap<String, String> params = new HashMap<>();

    public void putParam(String name, String value) {
        // Example: putting roomid and then atype leaves only atype, so atype must be put first for
        // other fields to survive.
        if (TextUtils.equals(name, "atype")) {
            params.clear();
        }
        params.put(name, value);
    }
}
