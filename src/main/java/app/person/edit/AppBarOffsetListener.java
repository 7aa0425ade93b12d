/*
 * Switches the personal page toolbar between a transparent and a white background as the app bar
 * collapses. It keeps the last seen offset in the fragment's currentTab and caches the collapsing
 * toolbar's height in the first slot of the shared heights array.
 */
package app.person.edit;

import com.app.audio.person.PersonalFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.nujoom.live.R;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final PersonalFragment fragment;
    public final int[] heights;


    public AppBarOffsetListener(PersonalFragment fragment, int[] heights) {
        this.fragment = fragment;
        this.heights = heights;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        PersonalFragment personalFragment = this.fragment;
        int[] heightArray = this.heights;
        if (personalFragment.currentTab != verticalOffset) {
            // 更新当前垂直offset
            personalFragment.currentTab = verticalOffset;
            // The height is read once, on the first changed offset, and reused after that.
            if (heightArray[0] == 0) {
                heightArray[0] = personalFragment.collapsingToolbar.getHeight();
            }
            // 此时的垂直偏移比率
            float verticalRate = 1.0F - (float) Math.abs(verticalOffset) / (float) heightArray[0];
            // activity存在且未被销毁
            if (personalFragment.activity != null && personalFragment.isActivityAlive()) {
                // 未滑动时透明背景，比率低于0.8时白色背景
                if (verticalOffset == 0) {
                    personalFragment.toolbar.setBackgroundResource(R.color.transparent);
                } else if ((double) verticalRate < 0.8D) {
                    // Example with a height of 400: an offset of -340 gives 1 - 340/400 = 0.15,
                    // below 0.8, so the background turns white. An offset of -40 gives 0.9 and
                    // leaves the background as it was.
                    personalFragment.toolbar.setBackgroundResource(R.color.white);
                }
            }
        }
    }
}
