/*
 * Lays out sticker item views in one horizontal row, each measured as a square of the available
 * height. Each item keeps its own status on the item view (1 normal, 2 not downloaded, 5
 * selected), so selection lives in the children and not in a field here. setStickersList rebuilds
 * all children from a list of StickerBean and gives each a starting status; setSelected and
 * getSelected then rewrite and read those statuses. Item clicks go to whatever OnClickItemListener
 * is set at click time, and onMeasure reserves height plus itemSpacing per visible item to hold
 * the squares that onLayout places side by side.
 */
package com.app.sticker.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.livesdk.R;
import com.app.show.pages.photo.camera.face.StickerBean;

import app.core.base.util.DensityUtil;
import app.base.resource.AppContextHolder;

import java.util.List;

/**
 * Item status values: 1 normal, 2 not downloaded yet, 5 selected.
 */
public class StickersLayout extends ViewGroup {

    /**
     * Left offset in pixels of the first item, used by onLayout and added to the measured width
     * when the width is not EXACTLY; it is separate from the view's own padding.
     */
    public int                 leftPadding;        // 左边距

    /**
     * Gap in pixels after every item, counted both in onMeasure's total width and in each item's
     * left edge.
     */
    public int                 itemSpacing;        // 列间距

    public Context             context             = null;

    /**
     * Read fresh on every item click, so replacing it also affects items that were already built;
     * cleared on detach.
     */
    public OnClickItemListener onClickItemListener = null;

    /**
     * Lower bound for the measured width, taken from the screen width at construction, so the row
     * spans at least one screen even with few stickers.
     */
    public int minContentWidth;

    public StickersLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        if (context != null) {
            Resources resources = getResources();
            itemSpacing = (int) resources.getDimension(R.dimen.spacing_8);
            leftPadding = (int) resources.getDimension(R.dimen.padding_10);

            minContentWidth = DensityUtil.getScreenWidth();
        }
    }

    /**
     * Scans children in order and returns the id of the first StickersItemView whose status is 5;
     * other child types are skipped, and "0" comes back when nothing is selected or there are no
     * children.
     */
    public String getSelected() {
        View itemView = null;
        int viewCount = getChildCount();
        StickerBean stickersItem = null;
        for (int i = 0; i < viewCount; i++) {
            itemView = getChildAt(i);
            if (itemView == null || !(itemView instanceof StickersItemView)) {
                continue;
            }

            StickersItemView stickersView = (StickersItemView) itemView;
            stickersItem = stickersView.getData();
            byte state = stickersView.getStatus();
            if (state == 5) {
                return stickersItem.id;
            }
        }

        return "0";
    }

    @Override
    public void onDetachedFromWindow() {
        // A host that reattaches this view has to set the listener again to receive clicks.
        onClickItemListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = null;
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The slot comes from the child index: with leftPadding 10, width 60 and spacing 8,
            // the third item (i = 2) starts at 10 + 2 * 68 = 146, and a GONE child still keeps its
            // gap.
            int childLeft = leftPadding + i * (childWidth + itemSpacing);
            int childTop = 0;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width and height start from the spec sizes, raised to the suggested minimums; the mode
        // is not used here, so an AT_MOST or UNSPECIFIED size is taken as is.
        int width = Math.max(getSuggestedMinimumWidth(), widthSize);
        int height = Math.max(getSuggestedMinimumHeight(), heightSize);

        View child = null;
        int viewCount = getChildCount();

        float itemMaxW = 0;

        for (int i = 0; i < viewCount; i++) {
            child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // items are measured as squares of the available height
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(height, widthMode);
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, heightMode);
            measureChild(child, childWidthSpec, childHeightSpec);
            // Each visible item reserves height plus itemSpacing; for example, 5 items at height
            // 60 with spacing 8 add up to 340.
            itemMaxW = itemMaxW + height + itemSpacing;
        }

        // The row takes the largest of the spec width, the item total and the screen width, so on
        // a 1080-wide screen the 340 above still yields 1080.
        width = (int) Math.max(Math.max(width, itemMaxW), minContentWidth);

        // Outside EXACTLY mode, leftPadding is added on top because onLayout shifts every item
        // right by it; under EXACTLY the parent's size wins and the computed width is dropped.
        int finalWidth = MeasureSpec.EXACTLY != widthMode ? width + leftPadding : widthSize;

        int finalHeight = MeasureSpec.EXACTLY != heightMode ? height : heightSize;

        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Replaces all children with one StickersItemView per bean, in list order. Removing the old
     * children also drops any previous selection, and a null or empty list leaves the row empty.
     */
    public void setStickersList(List<StickerBean> gridSet) {
        removeAllViews();

        if (null == gridSet || gridSet.isEmpty()) {
            return;
        }

        for (StickerBean gridInfo : gridSet) {

            StickersItemView itemView = new StickersItemView(context, null);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);

            itemView.setupView(gridInfo);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is looked up at click time, and the callback receives the
                    // clicked StickersItemView itself.
                    OnClickItemListener listener = onClickItemListener;
                    if (listener != null) {
                        listener.onItemClick(itemView);
                    }
                }
            });

            AppContextHolder sourceManager = AppContextHolder.Holder.INSTANCE;
            String url = gridInfo.url;
            boolean isDownloaded = !TextUtils.isEmpty("stickerSrc") && !TextUtils.isEmpty(url)
                    && sourceManager.querySource(url, "stickerSrc", false).first.booleanValue();
            // Status 2 is set when the url is empty or AppContextHolder.querySource reports it
            // missing under "stickerSrc"; an item with id "0" is always set to status 1.
            if (!isDownloaded && !"0".equals(gridInfo.id)) {
                itemView.setStatus((byte) 2);
            } else {
                // item处于正常状态
                itemView.setStatus((byte) 1);
            }
            addView(itemView);
        }
    }

    /**
     * Sets the same visibility on every child; GONE children are then skipped by onMeasure and
     * onLayout, while the rest keep their index-based positions.
     */
    public void setGridChildViewVisibility(int visibility) {
        int count = getChildCount();
        if (count <= 0) {
            return;
        }

        View item = null;
        for (int i = 0; i < count; i++) {
            item = getChildAt(i);
            if (null == item) {
                continue;
            }
            item.setVisibility(visibility);
        }
    }

    /**
     * 点击接口回调方法
     */
    public interface OnClickItemListener {

        /**
         * 单击回调方法
         */
        void onItemClick(View view);
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        onClickItemListener = listener;
    }

    /**
     * Sets status 5 on every child whose bean id equals id and moves any other child from 5 back
     * to 1. Non-matching children in status 2 stay 2, and an id that matches nothing just clears
     * the old selection.
     */
    public void setSelected(String id) {
        View itemView = null;
        int viewCount = getChildCount();
        StickerBean stickersItem = null;
        for (int i = 0; i < viewCount; i++) {
            itemView = getChildAt(i);
            if (itemView == null || !(itemView instanceof StickersItemView)) {
                continue;
            }

            StickersItemView stickersView = (StickersItemView) itemView;
            stickersItem = stickersView.getData();
            if (stickersItem.id.equals(id)) {
                stickersView.setStatus((byte) 5);
            } else {

                byte state = stickersView.getStatus();
                if (5 == state) {
                    stickersView.setStatus((byte) 1);
                }
            }
        }
    }

}
