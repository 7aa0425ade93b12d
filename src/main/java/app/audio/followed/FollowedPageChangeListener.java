/*
 * Sends a tracking event each time the followed pager settles on a page: position 1 sends 10303,
 * and every other position sends 10301.
 */
package app.audio.followed;

import androidx.viewpager2.widget.ViewPager2;

import app.common.helper.AppUtils;
import com.app.audio.followed.FollowedFragment;

public class FollowedPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public FollowedPageChangeListener(FollowedFragment followedFragment) {
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        AppUtils.trackFunction(position == 1 ? 10303 : 10301);
    }

}
