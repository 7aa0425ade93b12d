package app.search;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.app.search.SearchAct;
import com.google.android.material.tabs.TabLayout;
import com.nujoom.live.R;

/**
 * Restyles tab text on selection: selected tabs are 18, bold and black; unselected tabs are 14,
 * normal and grey.
 */
public class SearchTabStyleListener implements TabLayout.OnTabSelectedListener {
    public final SearchAct act;

    public SearchTabStyleListener(SearchAct searchAct) {
        this.act = searchAct;
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            // Unit 0 is pixels, so applyDimension returns 14 unchanged. That 14 is then applied as
            // sp, because setTextSize uses unit 2.
            textView.setTextSize(2, TypedValue.applyDimension(0, 14.0f, this.act.getResources().getDisplayMetrics()));
            // Style 0 is normal. The selected branch uses 1, which is bold.
            textView.setTypeface(Typeface.defaultFromStyle(0));
            textView.setTextColor(this.act.getResources().getColor(R.color.black99));
            // Set in both callbacks so the indicator stays content-width whichever callback runs.
            this.act.tabLayout.setTabIndicatorFullWidth(false);
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView();
        if (textView != null) {
            textView.setTextSize(2, TypedValue.applyDimension(0, 18.0f, this.act.getResources().getDisplayMetrics()));
            // Opaque black, 0xFF000000.
            textView.setTextColor(-16777216);
            textView.setTypeface(Typeface.defaultFromStyle(1));
            this.act.tabLayout.setTabIndicatorFullWidth(false);
        }
    }

    /**
     * Reselecting keeps the selected style already applied.
     */
    @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
