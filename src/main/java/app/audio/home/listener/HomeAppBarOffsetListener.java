/*
 * Reacts to the home app bar's vertical offset. Pull-to-refresh is enabled only when the bar is
 * fully expanded, and the status bar and banner autoplay switch at the fully collapsed and fully
 * expanded ends. Meanwhile the collapsing toolbar fades out, the header fades in and the top
 * container's margin shifts. The one-slot offsets array comes from HomeInitTask.
 */
package app.audio.home.listener;

import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.audio.home.HomePageFra;
import com.google.android.material.appbar.AppBarLayout;

import app.core.base.util.DensityUtil;
import app.chance.CommonUtils;

public final class HomeAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final HomePageFra homePage;
    // offsets[0] caches the collapsing toolbar height once measured
    public final int[] offsets;

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        HomePageFra page = this.homePage;
        int[] offsets = this.offsets;
        // preloadCount holds the last offset handled, so a repeated identical offset skips all the
        // work below.
        if (page.preloadCount != offset) {
            page.preloadCount = offset;
            SwipeRefreshLayout swipeRefresh = page.swipeRefresh;
            boolean expanded;
            // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
            if (offset >= 0) {
                expanded = true;
            } else {
                expanded = false;
            }

            page.bannerWanted = expanded;
            swipeRefresh.setEnabled(expanded);
            // The toolbar height is read on the first offset change and then reused; while it
            // reads 0 it is read again on the next change.
            if (offsets[0] == 0) {
                offsets[0] = page.collapsingToolbar.getHeight();
            }

            if (page.activity != null && page.isActivityAlive()) {
                // Fully collapsed is when the absolute offset equals the cached toolbar height.
                if (offsets[0] == Math.abs(offset)) {
                    CommonUtils.setTransparentStatusBar(page.activity.getWindow(), -1);
                    page.banner.setPlaying(false);
                } else if (offset == 0) {
                    CommonUtils.setTransparentStatusBar(page.activity.getWindow(), -16777216);
                    page.banner.setPlaying(true);
                }
            }

            // Example with height 300: offset -150 gives ratio 0.5 and alpha 0.5; offset -225
            // gives ratio 0.75 and alpha 0.25.
            float collapseRatio = (float)Math.abs(offset) / (float)offsets[0];
            float alpha = 1.0F - collapseRatio;
            page.collapsingToolbar.setAlpha(alpha);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) page.topContainer.getLayoutParams();
            // The top margin runs from a 12dp floor to 36dp at full collapse; it stays at 12dp
            // until a third of the way, so ratio 0.75 gives 27dp.
            params.setMargins(0, DensityUtil.dpToPx(Math.max((1.0F - alpha) * 36.0F, 12.0F)), 0, 0);
            page.topContainer.setLayoutParams(params);
            // The header fades in only over the second half: ratio 0.75 gives header alpha 0.5,
            // and ratio 1 gives 1.
            if (collapseRatio > 0.5) {
                page.headerContainer.setAlpha((collapseRatio - 0.5F) * 2.0F);
            } else {
                page.headerContainer.setAlpha(0.0F);
            }
        }

    }

    public HomeAppBarOffsetListener(HomePageFra homePage, int[] offsets) {
        this.homePage = homePage;
        this.offsets = offsets;
    }
}
