/*
 * Receives a visibility flag and an AccountInfo from a BiConsumer callback and casts them to their
 * real types. It then hands them to a HideVideoTask that runs on the UI thread, where the
 * fragment's views may be touched.
 */
package app.match.callback;

import com.app.audio.match.view.KoLVideoFragment;
import com.app.user.account.AccountInfo;
import com.google.android.gms.common.util.BiConsumer;

import app.thread.ThreadUtils;

public class AccountInfoConsumer implements BiConsumer {
    public final KoLVideoFragment fragment;

    public AccountInfoConsumer(KoLVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object visibleObj, Object infoObj) {
        Boolean visible = (Boolean) visibleObj;
        AccountInfo info = (AccountInfo) infoObj;
        ThreadUtils.runOnUiThread(new HideVideoTask(this, visible, info));
    }
}
