package core.app.user;

import androidx.viewpager.widget.ViewPager;

import com.app.user.FavorActivity;

/**
 * Page changes of the following/followers pager. The tab strip follows the pager through its own
 * listener and each list loads when its fragment's view is made, so a page change asks nothing
 * more of the screen.
 */
public class FavorPageChangeListener implements ViewPager.OnPageChangeListener {
    public final FavorActivity activity;

    public FavorPageChangeListener(FavorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
