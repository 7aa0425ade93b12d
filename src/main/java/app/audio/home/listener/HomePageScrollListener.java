/*
 * Turns off the page's pull-to-refresh while the user drags the pager, then restores it
 * afterwards.
 */
package app.audio.home.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.home.HomePageFra;

public class HomePageScrollListener extends ViewPager2.OnPageChangeCallback {
    public final HomePageFra page;

    public HomePageScrollListener(HomePageFra page) {
        super();
        this.page = page;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // In ViewPager2, 1 is dragging, 2 is settling and 0 is idle. When settling or idle,
        // refresh is re-enabled only if the page's bannerWanted flag is true.
        if (state == 1) { // 开始拖动
            this.page.swipeRefresh.setEnabled(false);
        } else if (state == 2 || state == 0) { // 停止拖动
            HomePageFra page = this.page;
            page.swipeRefresh.setEnabled(page.bannerWanted);
        }
    }
}
