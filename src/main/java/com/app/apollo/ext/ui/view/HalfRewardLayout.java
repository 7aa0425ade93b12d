/*
 * Shows up to a configured number of reward items (icon plus an optional "x" count) in one
 * centered horizontal row with fixed gaps. Children are created only by addRewards, which inflates
 * a row item per RewardBean until the cap is reached. onMeasure records the widest child in
 * childWidth and sizes the row to the tallest child. onLayout then reuses that width, so it
 * depends on a measure pass having run first.
 */
package com.app.apollo.ext.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.apollo.ext.R;
import com.app.apollo.ext.bean.RewardBean;
import com.app.apollo.ext.ui.utils.Utils;
import com.app.view.FrescoImageWarpper;

import app.common.helper.CommonHelper;

import java.util.List;

/**
 * 默认最多显示3个
 */
public class HalfRewardLayout extends ViewGroup {
	/**
	 * Horizontal gap in pixels between neighbouring items; defaults to 24dp when the attribute is
	 * absent.
	 */
	private int      rewardSpace;
	/**
	 * Widest child width from the last onMeasure; onLayout uses it as every child's slot width.
	 */
	private int      childWidth;
	/**
	 * Cap on how many items addRewards will ever hold; clamped to at least 1 in init.
	 */
	private int      maxRewardCount;
	private LayoutInflater inflater;

	public HalfRewardLayout(Context context) {
		this(context, null);
	}

	public HalfRewardLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HalfRewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public HalfRewardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.init(context, attrs, defStyleAttr, defStyleRes);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		inflater = LayoutInflater.from(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfRewardLayout, defStyleAttr,
				defStyleRes);
		// A configured value of 0 or less is raised to 1.
		maxRewardCount = ta.getInt(R.styleable.HalfRewardLayout_halfRewardMaxCount, 3);
		if (maxRewardCount < 1) {
			maxRewardCount = 1;
		}
		rewardSpace = ta.getDimensionPixelSize(R.styleable.HalfRewardLayout_halfRewardSpace, Utils.dp2pxForInt(context, 24));
		ta.recycle();
	}

	/**
	 * Only fills the remaining free slots, so repeated calls never push the child count past
	 * maxRewardCount; a null list adds nothing. For example, with a cap of 3, two existing
	 * children and a list of 5, count is 1 and only the first bean is added.
	 */
	public void addRewards(List<RewardBean> bean) {
		if (bean != null) {
			int count = maxRewardCount - getChildCount();
			if (bean.size() <= count) {
				count = bean.size();
			}
			for (int i = 0; i < count; i++) {
				addRewardView(bean.get(i));
			}
		}

	}

	private void addRewardView(RewardBean bean) {
		View view = inflater.inflate(R.layout.layout_halt_reward, null);
		FrescoImageWarpper iconIv = (FrescoImageWarpper) view.findViewById(R.id.half_reward_icon_iv);
		TextView countTv = (TextView) view.findViewById(R.id.half_reward_count_tv);
		// INVISIBLE rather than GONE keeps the count text's space, so items without a count still
		// line up with the others.
		if (bean.getCount() > 0) {
			countTv.setText(CommonHelper.builderOfString("x").append(bean.getCount()).toString());
		} else {
			countTv.setVisibility(INVISIBLE);
		}
		iconIv.displayImage(bean.getIcon(), -1, null);
		addView(view);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Children may only come from addRewards, so any child declared in XML is rejected.
		if (getChildCount() > 0) {
			throw new IllegalStateException("HalfRewardLayout cannot configure child View in xml");
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int cCount = getChildCount();
		if (cCount < 1) {
			return;
		}
		int width = getMeasuredWidth();
		int totalWidth = childWidth * cCount + (cCount - 1) * rewardSpace;
		// The row is centered: with width 300, three children of width 60 and a 24px gap,
		// totalWidth is 228 and left is 36, so children start at 36, 120 and 204.
		int left = (width - totalWidth) / 2;
		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			int cLeft = left + (childWidth + rewardSpace) * i, cTop = 0;
			int cRight = cLeft + childWidth, cBottom = cTop + childView.getMeasuredHeight();
			childView.layout(cLeft, cTop, cRight, cBottom);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cCount = getChildCount();
		int childMaxHeight = 0, childMaxWidth = 0;
		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			// Each child is measured with this view's own specs, and the tallest and widest
			// results set the row height and slot width.
			measureChild(childView, widthMeasureSpec, heightMeasureSpec);
			childMaxHeight = Math.max(childMaxHeight, childView.getMeasuredHeight());
			childMaxWidth = Math.max(childMaxWidth, childView.getMeasuredWidth());
		}
		this.childWidth = childMaxWidth;
		setMeasuredDimension(width, childMaxHeight);
	}
}
