/*
 * Selects a fixed tab index on the panel fragment's tab strip when run, and does nothing if the
 * strip is null at that moment.
 */
package app.chat.gift.panel;

import com.app.letter.gift.ChatGiftPanelFragment;

public final class TabSelectRunnable implements Runnable {
    public final ChatGiftPanelFragment fragment;
    public final int tabIndex;

    @Override
    public void run() {
        if (fragment.tabLayout != null) {
            fragment.tabLayout.setCurrentItem(tabIndex);
        }
    }

    public TabSelectRunnable(ChatGiftPanelFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }
}
