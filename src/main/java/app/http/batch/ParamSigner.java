/*
 * Computes a request signature as an MD5 over the request parameters. Keys of a Map or Bundle are
 * sorted with KeyOrderComparator. Each non-empty key whose value is a string, boolean, number,
 * date, char or null is appended along with that value's text. signString then appends the fixed
 * prefix, the lm_s_ts timestamp and the build-dependent secret before hashing. Both methods are
 * synchronized on the class.
 */
package app.http.batch;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralviria.recordlib.service.util.KewlLiveLogger;

import app.crash.BuildFlags;
import app.toast.KeyOrderComparator;
import app.toast.Md5Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 请求参数签名
 */
public class ParamSigner {
    public static final String SIGN_KEY_PREFIX = "SIGN_KEY_PREFIX_PLACEHOLDER";
    /**
     * BuildFlags.debug picks which secret is appended.
     */
    public static final String SIGN_SECRET = BuildFlags.debug ? "DEBUG_SIGN_SECRET_PLACEHOLDER" : "SIGN_SECRET_PLACEHOLDER";

    /**
     * 生成签名
     *
     * @param params map或者bundle
     * @return 签名
     */
    public synchronized static String sign(Object params) {
        // Any other argument type yields an empty string instead of a signature.
        if (!((params instanceof Map<?, ?>) || (params instanceof Bundle))) {
            return "";
        }

        Set<?> keySet = null;
        if (params instanceof Map<?, ?>) {
            Map<?, ?> map = (Map<?, ?>) params;
            keySet = map.keySet();
        } else if (params instanceof Bundle) {
            Bundle bundle = (Bundle) params;
            keySet = bundle.keySet();
        }

        // Keys are treated as Strings; a Map with non-String keys fails with ClassCastException
        // once the loop reads them.
        ArrayList<String> arrayList = new ArrayList<>((Collection<? extends String>) keySet);
        Collections.sort(arrayList, new KeyOrderComparator());
        Set<String> keys = new LinkedHashSet<>(arrayList);

        StringBuilder parameters = new StringBuilder();
        String timeString = "";

        for (String k : keys) {
            if (TextUtils.isEmpty(k)) {
                continue;
            }
            Object ob = null;
            if (params instanceof Map<?, ?>) {
                ob = ((Map<?, ?>) params).get(k);
            } else if (params instanceof Bundle) {
                ob = ((Bundle) params).get(k);
            }

            // A null value is signed as the text null, and ob becomes that String so it passes the
            // type filter below; e.g. key a with null contributes "anull".
            String info = "null";
            if (ob != null) {
                info = ob.toString();
            } else {
                ob = info;
            }

            // Values of other types, such as nested lists or maps, are left out of the signature
            // entirely, key included.
            boolean allow = ob instanceof String || ob instanceof Boolean
                    || ob instanceof Number || ob instanceof Date
                    || ob instanceof Character;
            if (!allow) {
                continue;
            }

            // The first key equal to lm_s_ts, ignoring case, supplies ts; a value there that is
            // not a String throws ClassCastException on this cast.
            if (k.equalsIgnoreCase("lm_s_ts") && TextUtils.isEmpty(timeString)) {
                timeString = (String) ob;
            }
            // Key and value are joined with no separator; e.g. keys ordered a then b with values x
            // and 2 build "axb2".
            parameters.append(k);
            parameters.append(info);
        }

        return signString(parameters.toString(), timeString);
    }

    /**
     * An empty parameter string is only logged, and the hash is still computed; exceptions from
     * the logger are swallowed so they cannot stop signing.
     */
    public synchronized static String signString(String parametersString, String ts) {
        if (TextUtils.isEmpty(parametersString)) {
            try {
                KewlLiveLogger.log("NEW_SIGparametersString is NULL");
            } catch (Exception e) {
            }
        }
        // The order of the parts matters: parameters, prefix, timestamp, secret; a different order
        // gives a different hash.
        return Md5Util.md5(parametersString + SIGN_KEY_PREFIX + ts + SIGN_SECRET);
    }
}
