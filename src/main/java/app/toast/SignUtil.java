package app.toast;

import java.util.UUID;

/**
 * Values for the signed common request parameters.
 */
public class SignUtil {

    /**
     * A fresh random string for each request ("lm_s_str"), 32 lower-case hex characters, so no
     * two signed requests carry the same parameter set.
     */
    public static String getSignString() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
