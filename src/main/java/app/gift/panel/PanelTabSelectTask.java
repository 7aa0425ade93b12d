/*
 * Runnable that moves both the pager and the tab strip to a fixed position captured at
 * construction.
 */
package app.gift.panel;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

public final class PanelTabSelectTask implements Runnable {
    public final GiftPanelFragment fragment;
    public final int position;

    public PanelTabSelectTask(GiftPanelFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        // Both calls are skipped unless scrollTab exists; the pager moves first, then the strip.
        if (fragment.scrollTab != null) {
            fragment.viewPager.setCurrentItem(position);
            fragment.scrollTab.setCurrentItem(position);
        }
    }
}
