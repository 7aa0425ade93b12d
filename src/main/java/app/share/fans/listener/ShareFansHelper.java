/*
 * Static entry point that receives a FansCallback, the interface declared alongside it.
 */
package app.share.fans.listener;

public final class ShareFansHelper {
    
    public static void fetchAndSetFans(FansCallback callback) {
    }
}
