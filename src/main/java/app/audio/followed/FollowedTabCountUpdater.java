/*
 * Rewrites the labels of the followed fragment's first two tabs with an optional count suffix: tab
 * 0 gets the followed label and tab 1 the recent label. Each method first looks up its tab's
 * TextView and does nothing when that view is null.
 */
package app.audio.followed;

import android.widget.TextView;

import app.common.helper.CommonHelper;
import app.common.helper.AppUtils;
import com.app.audio.NewHomeTabBaseFragment;
import com.app.audio.followed.FollowedFragment;
import com.app.homepage.R;

public class FollowedTabCountUpdater implements NewHomeTabBaseFragment.HomeTabHolder {
    public final FollowedFragment fragment;

    public FollowedTabCountUpdater(FollowedFragment followedFragment) {
        this.fragment = followedFragment;
    }

    public void updateFollowedCount(int i) {
        TextView tabTitleView = FollowedFragment.getTabTitleView(this.fragment, 0);
        if (tabTitleView != null) {
            // A count above zero adds a suffix built from "(", i and ")"; zero or a negative count
            // adds an empty string, leaving the bare label.
            CommonHelper.appendAndSetText(
                    new StringBuilder().append(AppUtils.getString2(R.string.audio_follow_followed)),
                    i > 0 ? CommonHelper.concatStrIntStr("(", i, ")") : "",
                    tabTitleView
            );
        }
    }

    public void updateRecentCount(int i) {
        TextView tabTitleView = FollowedFragment.getTabTitleView(this.fragment, 1);
        if (tabTitleView != null) {
            // Same rule as the followed tab, applied to the recent tab at index 1.
            CommonHelper.appendAndSetText(
                    new StringBuilder().append(AppUtils.getString2(R.string.audio_followed_recent)),
                    i > 0 ? CommonHelper.concatStrIntStr("(", i, ")") : "",
                    tabTitleView
            );
        }
    }
}
