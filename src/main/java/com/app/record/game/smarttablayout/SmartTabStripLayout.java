package com.app.record.game.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.livesdk.R;

/**
 * The part SmartTabLayout (ViewPager) and SmartTabLayout2 (ViewPager2) share: a scrolling row of
 * tab titles in tabStrip, each a TextView with the id home_tab_title, one of them selected.
 */
public abstract class SmartTabStripLayout extends HorizontalScrollView {
    public final LinearLayout tabStrip;
    public int selectedPosition;

    public SmartTabStripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Adds a tab titled title at the end of the row; tapping it runs clickListener.
     */
    public void addTab(CharSequence title, OnClickListener clickListener) {
        TextView tab = new TextView(getContext());
        tab.setId(R.id.home_tab_title);
        tab.setGravity(Gravity.CENTER);
        tab.setText(title);
        tab.setOnClickListener(clickListener);
        tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Marks the tab at position as selected and scrolls it into view.
     */
    public void setCurrentIndicatorTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            smoothScrollTo(selected.getLeft(), 0);
        }
    }
}
