/*
 * Builds a horizontally scrolling strip of gift-group tabs, one inflated item per group, each
 * carrying its TabViewHolder as the view tag. A tap reads the holder's position, asks the
 * listener's fragment to scroll there and then selects the tab; a registered ViewPager2 page
 * change selects it too. Selecting scrolls the tab toward the screen centre and rebinds every
 * holder so only the chosen one shows the highlighted title and underline. Binding also decides a
 * per-user red point from a count stored in preferences.
 */
package com.app.audio.room.max.presenter.gift.view;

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

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import app.gift.model3.GiftGroup;
import app.gift.panel.ScrollTabListener;
import app.net.request.UserAccountManager;
import app.crash.PrefsHelper;

import app.core.base.util.DensityUtil;
import app.context.AppContext;

import java.util.List;

public class ScrollLineTab extends HorizontalScrollView implements View.OnClickListener {
    public LinearLayout tabContainer;
    public LayoutInflater inflater;

    public Context context;
    public List<GiftGroup> tabs;

    public OnTabClickListener tabClickListener;

    public ScrollLineTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLineTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The strip has a single child, a horizontal LinearLayout that holds all tab views.
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override public void onClick(View view) {
        if (view == null || view.getTag() == null) return;
        if (view.getTag() instanceof TabViewHolder) {
            int position = ((TabViewHolder) view.getTag()).position;
            // A non-null listener must be a ScrollTabListener or the cast throws.
            if (tabClickListener != null) {
                ((ScrollTabListener) tabClickListener).fragment.scrollToTab(position);
            }
            setCurrentItem(position);
        }
    }

    @Override public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * A null or empty list is ignored, leaving the earlier tabs shown; a position outside the list
     * leaves every tab unselected.
     */
    public void setTabs(List<GiftGroup> tab, int position) {
        if (tab == null || tab.isEmpty()) {
            return;
        }
        this.tabs = tab;
        tabContainer.removeAllViews();
        for (int i = 0; i < tab.size(); i++) {
            GiftGroup ele = tab.get(i);
            // Inflated with no parent, so the item's root layout params are dropped and the
            // explicit wrap-width params below take effect.
            View view = inflater.inflate(R.layout.scroll_line_tab_layout_item, null);
            TabViewHolder holder = new TabViewHolder(view);
            holder.bind(ele, i == position, i);
            view.setTag(holder);
            view.setOnClickListener(this);
            tabContainer.addView(view,
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setCurrentItem(int position) {
        if (tabContainer == null) return;
        View child = tabContainer.getChildAt(position);
        if (child != null) {
            int left = child.getLeft();
            int width = child.getWidth();
            int screenWidth = DensityUtil.getScreenWidth(AppContext.application);
            // The scroll offset places the tab's centre at half the screen width. Example: left
            // 600, width 100 and screen 1080 give 600 - (540 - 50) = 110.
            smoothScrollTo(left - (screenWidth / 2 - width / 2), 0);
        }
        // Rebinding only runs when the stored groups and the child views line up one to one, so
        // tabs.get(i) matches child i.
        if (tabContainer != null && tabs != null
                && tabs.size() == tabContainer.getChildCount()) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View v = tabContainer.getChildAt(i);
                boolean isSelect = i == position;
                if (v != null && v.getTag() != null && v.getTag() instanceof TabViewHolder) {
                    TabViewHolder tabHolder = (TabViewHolder) v.getTag();
                    tabHolder.bind(tabs.get(i), isSelect, i);
                }
            }
        }
    }

    public void setViewPager(ViewPager2 viewPager) {
        // Page changes made by swiping, not only by tapping a tab, thereby move and highlight the
        // tab strip.
        if (null != viewPager) {
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    setCurrentItem(position);
                }
            });
        }
    }

    public static class TabViewHolder {
        public TextView titleView;
        public LMCommonImageView redPointView;
        public View underlineView;
        public int position;

        public TabViewHolder(View itemView) {
            titleView = itemView.findViewById(R.id.tab_title);
            redPointView = itemView.findViewById(R.id.iv_red_point);
            underlineView = itemView.findViewById(R.id.tab_underline);
        }

        public void bind(GiftGroup tab, boolean isChecked, int position) {
            if (tab == null) return;
            // The red point is only updated for groups whose isInvalid returns true; for the
            // others its visibility is left as it was.
            if (tab.isInvalid()) {
                PrefsHelper prefsHelper = PrefsHelper.getInstance(AppContext.getContext());
                // The key combines the current user id with a fixed suffix, so each account keeps
                // its own last-seen count, read as 0 when absent.
                int giftCount = prefsHelper.getInt(
                        UserAccountManager.instance.getUserId() + "_gift_tab_red_point", 0);
                boolean visible;
                //缓存上一次的礼物数量，与当前数量不一致则显示红点
                if (tab.count != giftCount && !isChecked && tab.count != 0) {
                    // Example: a stored 3, a group count of 5 and an unselected tab show the
                    // point; once the tab is selected the else branch stores 5, and the point
                    // stays hidden until the count changes again.
                    visible = true;
                } else {
                    PrefsHelper.getInstance(AppContext.getContext())
                            .putInt(UserAccountManager.instance.getUserId() + "_gift_tab_red_point",
                                    tab.count);
                    visible = false;
                }
                redPointView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

            // Stored so onClick can read which tab index was tapped.
            this.position = position;
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(tab.title);
            titleView.setTextColor(AppContext.application.getResources()
                    .getColor(isChecked ? R.color.color_gift_frament_tab_title_selected
                            : R.color.color_gift_frament_tab_title_normal));
            underlineView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnTabClickListener {
    }
}
