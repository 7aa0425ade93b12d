/*
 * Arranges child views, here single-line text tags built by setData, into rows that wrap when the
 * next child would not fit the free width. onMeasure measures each visible child, groups the
 * children into rows and records each row's height in rows and rowHeights. onLayout then places
 * children only from those lists, so it relies on onMeasure having run first. Both passes put
 * horizontalSpacing between children and verticalSpacing between rows.
 */
package com.app.audio.match.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 匹配第一页自定义流式标签布局
 */
public class MatchFlowTagLayout extends ViewGroup {
    public MatchFlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchFlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Spacing and padding are converted from dp to pixels once, when the view is constructed.
     */
    public int horizontalSpacing = DensityUtil.dp2px(10.0F); // 水平间距
    public int verticalSpacing = DensityUtil.dp2px(10.0F); // 垂直间距
    public int tagPadding = DensityUtil.dp2px(11.0F);
    public int tagPaddingVertical = DensityUtil.dp2px(8.0F);

    /**
     * Filled by onMeasure and read by onLayout; children marked GONE are left out of both.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // 获取行数
        int rowNums = rows.size();

        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < rowNums; i++) {
            List<View> row = rows.get(i);
            for (int j = 0; j < row.size(); j++) {
                View child = row.get(j);
                // Each child is placed at the top of its row, so a shorter child is not centred
                // within the row height.
                child.layout(left, top, left + child.getMeasuredWidth(),
                        top + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + horizontalSpacing;
            }
            top += rowHeights.get(i) + verticalSpacing;
            left = getPaddingLeft();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both lists are cleared on every measure pass, so rows are always rebuilt from the
        // current children.
        rows.clear();
        rowHeights.clear();
        List<View> childViews = new ArrayList<>();

        int width = 0;
        int height = 0;

        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();
        // 遍历所有子view，对子view进行排版
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (child.getVisibility() == GONE) {
                continue;
            }
            // 测量子view
            child.measure(getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //超过父布局宽度
            if (lineWidth + childWidth + horizontalSpacing > maxWidth - paddingLeft - paddingRight) {
                rows.add(childViews);
                rowHeights.add(lineHeight);
                width = Math.max(width, lineWidth);
                height += lineHeight + verticalSpacing;
                childViews = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            childViews.add(child);
            // lineWidth keeps the spacing after the last child, so the wrap-content width includes
            // one trailing spacing.
            lineWidth += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Close the row that is still open.
        if (!childViews.isEmpty()) {
            // Height adds verticalSpacing after every row, the last one included; padding is then
            // added to height only, not to the wrap-content width.
            rows.add(childViews);
            rowHeights.add(lineHeight);
            width = Math.max(width, lineWidth);
            height += lineHeight + verticalSpacing;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An EXACTLY spec keeps the parent's size; any other mode uses the computed content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? maxWidth : width,
                heightMode == MeasureSpec.EXACTLY ? maxHeight : height + paddingTop + paddingBottom);
    }

    /**
     * A null or empty list returns early and keeps the tags already shown. Otherwise every child
     * is replaced by one white, single-line TextView per string, limited to 10 ems, and addView
     * triggers a fresh measure and layout.
     */
    public void setData(List<String> tags) {
        if (tags == null || tags.size() == 0) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setPadding(tagPadding, tagPaddingVertical, tagPadding, tagPaddingVertical);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(tags.get(i));
            textView.setMaxEms(10);
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.bg_match_tag_bg);
            addView(textView);
        }
    }
}
