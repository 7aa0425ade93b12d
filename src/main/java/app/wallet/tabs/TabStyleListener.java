/*
 * Restyles the tab's custom text view when selection changes. Selected tabs get a larger size,
 * bold type and the replay_watch_count_color colour; unselected tabs get a smaller size, normal
 * type and the black99 colour.
 */
package app.wallet.tabs;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torrovex.wallet.WalletAct;
import com.nujoom.live.R;

public class TabStyleListener implements TabLayout.OnTabSelectedListener {

    public final WalletAct activity;

    public TabStyleListener(WalletAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Every tab must have a TextView as its custom view, or this cast fails.
        TextView tv = (TextView) tab.getCustomView();
        // applyDimension with a pixel unit returns the value unchanged, so the text becomes 20sp
        // rather than a density-scaled size.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, 20, activity.getResources().getDisplayMetrics()));

        tv.setTextColor(activity.getResources().getColor(R.color.replay_watch_count_color));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Set on every selection change so the indicator stays as wide as the tab content rather
        // than the whole tab.
        activity.tabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = (TextView) tab.getCustomView();
        // Same conversion as above, giving 16sp for unselected tabs.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, 16, activity.getResources().getDisplayMetrics()));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(activity.getResources().getColor(R.color.black99));
        activity.tabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
