/*
 * Hides the SoulTestDialogFragment's image, but only while the fragment is attached, is not being
 * removed and is not hidden; otherwise it does nothing.
 */
package app.match.callback;

import android.view.View;

import com.app.audio.match.view.SoulTestDialogFragment;

public class HideViewTask implements Runnable {
    public final SoulTestDialogFragment fragment;

    public HideViewTask(SoulTestDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isDetached() && !fragment.isRemoving()) {
            if (!fragment.isHidden()) {
                fragment.image.setVisibility(View.GONE);
            }
        }
    }
}
