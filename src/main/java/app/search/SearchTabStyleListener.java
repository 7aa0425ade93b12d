/*
 * Styles the custom TextView of each search tab as the selection changes. The selected tab becomes
 * larger, black and bold, and a deselected tab becomes smaller and normal weight in the black99
 * color resource. Tabs without a custom view are left unchanged, and reselecting a tab does
 * nothing.
 */
package app.search;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.search.SearchAct;
import com.google.android.material.tabs.TabLayout;
import com.nujoom.live.R;

public class SearchTabStyleListener implements TabLayout.OnTabSelectedListener {
    public final SearchAct act;

    public SearchTabStyleListener(SearchAct searchAct) {
        this.act = searchAct;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        // The custom view must be a TextView, or this cast throws at runtime.
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // A pixel applyDimension returns 14 unchanged, which setTextSize then applies as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14.0f, this.act.getResources().getDisplayMetrics()));
            // The selected branch uses bold.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextColor(this.act.getResources().getColor(R.color.black99));
            // Both branches make this call, so the indicator stays sized to the tab content
            // whichever callback runs first.
            this.act.tabLayout.setTabIndicatorFullWidth(false);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // This gives 18 sp, 4 sp larger than the unselected size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18.0f, this.act.getResources().getDisplayMetrics()));
            textView.setTextColor(Color.BLACK);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.act.tabLayout.setTabIndicatorFullWidth(false);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
