/*
 * Returns channel code 360 when isHuawei() is true, otherwise 1.
 */
package pay.base;

import com.app.LiveMeCommonFlavor;

public final class PayChannel {
    public static int getChannelCode() {
        if (LiveMeCommonFlavor.isHuawei()) {
            return 360;
        }
        return 1;
    }
}
