/*
 * Static hook that FansAdapterListener calls from its show-all action.
 */
package app.share.fans.listener;

import com.app.audio.share.fans.ShareFansAdapter;

public final class FansEmptyHelper {
    
    public static void handleEmpty(ShareFansAdapter.SelectionListener listener) {
    }
}
