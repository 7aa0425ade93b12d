/*
 * Sends a tracking event each time the home pager settles on a page. Position 1 reports one
 * function code and every other position reports another.
 */
package app.audio.home.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.app.audio.home.HomePageFra;
import app.common.helper.AppUtils;

public class HomePageSelectListener extends ViewPager2.OnPageChangeCallback {
    public HomePageSelectListener(HomePageFra page) {

    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 1) {
            AppUtils.trackFunction(103);
        } else {
            AppUtils.trackFunction(106);
        }
    }
}
