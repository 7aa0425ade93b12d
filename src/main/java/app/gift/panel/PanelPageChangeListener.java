/*
 * ViewPager2 page callback that records the selected page position in the fragment's
 * selectedIndex; scroll and scroll-state events just defer to the base class.
 */
package app.gift.panel;

import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

public class PanelPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final GiftPanelFragment fragment;

    public PanelPageChangeListener(GiftPanelFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // selectedIndex follows every page selection, including selections made through
        // setCurrentItem.
        fragment.selectedIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
    }
}
