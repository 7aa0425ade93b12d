/*
 * Shows gift groups as a horizontally scrolling row of tabs, one inflated item per group, in a
 * single horizontal LinearLayout. setTabs builds the items and marks the starting tab. A tab click
 * or a ViewPager2 page change both end in setCurrentItem, which scrolls that tab toward the screen
 * centre and rebinds every tab's colour and underline. A click also moves the panel fragment's
 * pager and posts a TabSelectRunnable 200 ms later. The fragment is reached through the listener,
 * which must be a ScrollTabCallback.
 */
package com.app.letter.gift.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.gift.model3.GiftGroup;

import com.app.chatview.R;
import com.app.letter.gift.ChatGiftPanelAdapter;
import com.app.letter.gift.ChatGiftPanelFragment;

import app.chat.gift.panel.ScrollTabCallback;
import app.chat.gift.panel.TabSelectRunnable;
import app.core.base.util.DensityUtil;
import app.context.AppContext;

import java.util.List;

/**
 * 利用水平滚动
 */
public class ScrollLineTab extends HorizontalScrollView implements View.OnClickListener {
    public Context context;
    public OnTabClickListener tabClickListener;
    /**
     * The only child of the scroll view; tabs are added in group order, so a child's index equals
     * its group's index.
     */
    public LinearLayout tabContainer;
    public LayoutInflater inflater;
    /**
     * The last non-empty list given to setTabs; setCurrentItem reads titles from it by child
     * index.
     */
    public List<GiftGroup> groups;

    public ScrollLineTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLineTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Null or empty input returns early and keeps the previous tabs and groups. A currentItem
     * outside 0..size-1 leaves no tab marked.
     */
    public void setTabs(List<GiftGroup> titles, int currentItem) {
        if (titles == null || titles.isEmpty())
            return;
        groups = titles;
        tabContainer.removeAllViews();
        GiftGroup lineTabItem;
        for (int a = 0; a < titles.size(); a++) {
            lineTabItem = titles.get(a);
            // Inflated without a parent; the layout params are supplied when the view is added
            // below.
            View layout = inflater.inflate(R.layout.chat_scroll_line_tab_layout_item, null);
            TabHolder holder = new TabHolder(layout);
            holder.bind(lineTabItem, a == currentItem, a);
            // The holder stored as the tag carries the tab's position, which onClick reads back.
            layout.setTag(holder);
            layout.setOnClickListener(this);
            tabContainer.addView(layout, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(final View v) {
        if (v != null && v.getTag() != null && v.getTag() instanceof TabHolder) {
            int position = ((TabHolder) v.getTag()).position;
            if (tabClickListener != null) {
                // The listener is cast to ScrollTabCallback to reach the panel fragment, so any
                // other OnTabClickListener implementation throws ClassCastException here.
                ChatGiftPanelFragment fragment = ((ScrollTabCallback) tabClickListener).fragment;
                if (fragment.viewPager != null) {
                    ChatGiftPanelAdapter adapter = fragment.adapter;
                    // The pager moves only when the adapter has that page; with 4 tabs and 3
                    // pages, tapping tab 3 only scrolls and recolours the strip.
                    if (adapter != null && adapter.getItemCount() > position) {
                        fragment.viewPager.setCurrentItem(position);
                        fragment.handler.postDelayed(new TabSelectRunnable(fragment, position), 200L);
                    }
                }
            }
            // Runs even without a listener, so the strip still updates on every tagged click. If
            // setViewPager registered this pager, onPageSelected may also call setCurrentItem for
            // the same click.
            setCurrentItem(position);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public void setBagRedDot(boolean bagRedDot) {
        this.bagRedDot = bagRedDot;
    }

    public boolean bagRedDot;

    /**
     * Example: a tab with left 500 and width 100 on a 1080-pixel screen gives 500 - (540 - 50) =
     * 10, which puts the tab's centre at the screen centre. The screen width is used, not this
     * view's width. smoothScrollTo clamps out-of-range values, and a tab that is not yet laid out
     * has width 0.
     */
    public void setCurrentItem(int index) {
        if (tabContainer != null) {
            View tempLayout = tabContainer.getChildAt(index);
            if (tempLayout != null) {
                int layoutWidth = tempLayout.getWidth();
                int screenWidth = DensityUtil.getScreenWidth(AppContext.application);
                int scrollX = tempLayout.getLeft() - (screenWidth / 2 - layoutWidth / 2);
                smoothScrollTo(scrollX, 0);
            }
        }
        //设置文字颜色和下划线的显示
        if (tabContainer != null && groups != null && groups.size() == tabContainer.getChildCount()) {
            for (int a = 0; a < tabContainer.getChildCount(); a++) {
                View tempLayout = tabContainer.getChildAt(a);
                boolean isCurrent = a == index;//当前tab是否选中
                if (tempLayout != null && tempLayout.getTag() != null && tempLayout.getTag() instanceof TabHolder) {
                    TabHolder holder = (TabHolder) tempLayout.getTag();
                    holder.bind(groups.get(a), isCurrent, a);
                }
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public interface OnTabClickListener {
    }

    public static class TabHolder {
        public TextView title;
        public View underline;
        public int position;

        public TabHolder(View itemView) {
            title = itemView.findViewById(R.id.tab_title);
            underline = itemView.findViewById(R.id.tab_underline);
        }

        /**
         * A null item returns before position is set, so the holder keeps its old position. The
         * current tab gets the selected colour and a visible underline; every other tab gets the
         * normal colour and an underline set to GONE.
         */
        public void bind(GiftGroup item, boolean current, int position) {
            if (item == null)
                return;
            this.position = position;
            title.setVisibility(View.VISIBLE);
            title.setText(item.title);
            title.setTextColor(AppContext.application.getResources().getColor(current ? R.color.color_gift_frament_tab_title_selected
                    : R.color.color_gift_frament_tab_title_normal));
            underline.setVisibility(current ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Null is ignored. Each call registers a new callback, so calling twice with the same pager
     * selects tabs twice per page change.
     */
    public void setViewPager(ViewPager2 viewPager) {
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(final int position) {
                    super.onPageSelected(position);
                    setCurrentItem(position);
                }
            });
        }
    }
}
