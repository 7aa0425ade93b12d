/*
 * Shows up to a configured number of reward items (square icon, "x" count and name) as a centered
 * horizontal row. Children are created only by addRewards, which inflates one item per RewardBean
 * until the cap is reached. onMeasure divides the full width into maxRewardCount equal square
 * slots even when fewer items exist, and onLayout centers the items actually present.
 */
package com.app.apollo.ext.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.apollo.ext.R;
import com.app.apollo.ext.bean.RewardBean;
import com.app.apollo.ext.ui.utils.Utils;

import app.common.helper.CommonHelper;

import java.util.List;

/**
 * 默认最多显示3个
 */
public class RewardLayout extends ViewGroup {
	/**
	 * Horizontal gap in pixels between items; defaults to 10dp when the attribute is absent.
	 */
	private int              rewardSpace;
	/**
	 * Cap on the number of items and also the slot count used to divide the width in onMeasure;
	 * clamped to at least 1.
	 */
	private int              maxRewardCount;
	private LayoutInflater   inflater;

	public RewardLayout(Context context) {
		this(context, null);
	}

	public RewardLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}

	private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		inflater = LayoutInflater.from(context);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RewardLayout, defStyleAttr,
				defStyleRes);
		maxRewardCount = ta.getInt(R.styleable.RewardLayout_max_rewardCount, 3);
		if (maxRewardCount < 1) {
			maxRewardCount = 1;
		}
		rewardSpace = ta.getDimensionPixelSize(R.styleable.RewardLayout_rewardSpace, Utils.dp2pxForInt(context, 10));
		ta.recycle();
	}

	/**
	 * Only fills the remaining free slots; a null list adds nothing, and with a cap of 3, one
	 * existing child and a list of 4, only the first two beans are added.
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
		View view = inflater.inflate(R.layout.layout_reward, null);
		TextView countTv = (TextView) view.findViewById(R.id.reward_count_tv);
		RewardIconSquareView squareContainer = (RewardIconSquareView) view.findViewById(R.id.reward_icon_iv);
		TextView nameTv = (TextView) view.findViewById(R.id.reward_name_tv);
		if (bean.getCount() > 0) {
			countTv.setText(CommonHelper.builderOfString("x").append(bean.getCount()).toString());
		} else {
			// INVISIBLE keeps the count text's space so items stay aligned.
			countTv.setVisibility(INVISIBLE);
		}
		// A null or empty name shows as empty text.
		nameTv.setText(TextUtils.isEmpty(bean.getName())?"":bean.getName());
		squareContainer.displayImage(bean.getIcon(), -1);
		addView(view);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Items may only come from addRewards, so any child declared in XML is rejected.
		if (getChildCount() > 0) {
			throw new IllegalStateException("RewardLayout cannot configure child View in xml");
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int cCount = getChildCount();
		if (cCount < 1) {
			return;
		}
		int width = getMeasuredWidth();
		// All children are measured to the same size, so the first child's width stands for each
		// one.
		int totalWidth = getChildAt(0).getMeasuredWidth() * cCount + (cCount - 1) * rewardSpace;
		// With width 330 and slot width 103, two children give totalWidth 216 and left 57, which
		// centers a partly filled row.
		int left = (width - totalWidth) / 2;
		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			int cLeft = left + (childView.getMeasuredWidth()+rewardSpace) * i, cTop = 0;
			int cRight = cLeft + childView.getMeasuredWidth(), cBottom = cTop + childView.getMeasuredHeight();
			childView.layout(cLeft, cTop, cRight, cBottom);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cCount = getChildCount();
		// Slot width assumes maxRewardCount slots: width 330, cap 3 and a 10px gap give (330 - 20)
		// / 3 = 103.
		int childWid =  (width - (maxRewardCount-1) * rewardSpace)/maxRewardCount;
		int childWidht = MeasureSpec.makeMeasureSpec(childWid, MeasureSpec.EXACTLY);

		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			// The same exact spec is used for width and height, so every item becomes a square
			// slot.
			childView.measure(childWidht, childWidht);
		}
		// Height equals the slot width, so the row is exactly one square item tall.
		setMeasuredDimension(width, childWid);
	}
}
