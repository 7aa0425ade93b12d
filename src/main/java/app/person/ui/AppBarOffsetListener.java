/*
 * Sets the person page toolbar background to transparent when the app bar is fully expanded and to
 * white once it has collapsed past a fifth of the collapsing toolbar's height.
 */
package app.person.ui;

import com.app.otherpage.PersonPageActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.nujoom.live.R;

/**
 * Updates toolbar background based on scroll offset.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final PersonPageActivity activity;
    /**
     * One-element array shared with whoever creates this listener; 0 means the height is not
     * measured yet, and it is filled on the first offset change.
     */
    public final int[] toolbarHeight;

    public AppBarOffsetListener(PersonPageActivity activity, int[] toolbarHeight) {
        this.activity = activity;
        this.toolbarHeight = toolbarHeight;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // activity.currentTab holds the last offset seen, so a repeated equal offset is skipped.
        if (activity.currentTab == verticalOffset) {
            return;
        }
        activity.currentTab = verticalOffset;

        if (toolbarHeight[0] == 0) {
            toolbarHeight[0] = activity.collapsingToolbar.getHeight();
        }

        // With a height of 500, offset -120 gives 0.76 and sets white; offset -50 gives 0.9, which
        // changes nothing, so the previous background stays.
        float scrollProgress = 1.0f - Math.abs(verticalOffset) / (float) toolbarHeight[0];
        if (verticalOffset == 0) {
            activity.toolbar.setBackgroundResource(R.color.transparent);
        } else if (scrollProgress < 0.8) {
            activity.toolbar.setBackgroundResource(R.color.white);
        }
    }
}
