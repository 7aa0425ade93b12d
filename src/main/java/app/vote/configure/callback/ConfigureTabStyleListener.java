package app.vote.configure.callback;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.audio.room.vote.configuration.view.ConfigureTypeFra;
import com.app.livesdk.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Handles the visual styling for the TabLayout in {@link ConfigureTypeFra}. It listens for tab
 * selection events and applies the corresponding bold or regular text style and enlarged font size
 * to the selected tab's custom TextView, while resetting the style for unselected tabs.
 */
public class ConfigureTabStyleListener implements TabLayout.OnTabSelectedListener {

    public final ConfigureTypeFra fragment;

    public ConfigureTabStyleListener(ConfigureTypeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab events can arrive after the fragment is detached, where getResources would throw, so
        // styling is skipped.
        if (!fragment.isAdded()) {
            return;
        }
        // Every tab needs a TextView custom view; a missing or different view fails the cast or
        // the calls below.
        TextView tabView = (TextView) tab.getCustomView();
        // 16 converted as pixels comes back as 16 unchanged and is then applied as sp. The
        // unselected size is 14.
        tabView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        16.0f,
                        fragment.getResources().getDisplayMetrics()));
        tabView.setTextColor(fragment.getResources().getColor(R.color.replay_watch_count_color));
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // This is set in both callbacks, so the indicator stays content-wide whichever tab changed
        // last.
        fragment.tabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (!fragment.isAdded()) {
            return;
        }
        TextView tabView = (TextView) tab.getCustomView();
        tabView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        14.0f,
                        fragment.getResources().getDisplayMetrics()));
        tabView.setTextColor(fragment.getResources().getColor(R.color.black99));
        tabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fragment.tabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
