/*
 * Page change callback for the panel's ViewPager2, tied to the panel fragment. Scroll and
 * scroll-state events go straight to the base implementation, and page selection only reads the
 * fragment's log tag without changing any panel state.
 */
package app.chat.gift.panel;

import androidx.viewpager2.widget.ViewPager2;

import com.app.letter.gift.ChatGiftPanelFragment;

public class PanelPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ChatGiftPanelFragment fragment;

    public PanelPageChangeCallback(ChatGiftPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageSelected(int position) {
        String tag = ChatGiftPanelFragment.TAG;
    }
}
