/*
 * Square container that holds a single Fresco image view, created in init. In onMeasure the image
 * gets an exact square whose side is the smaller of the offered width and height. onLayout then
 * centers it in the remaining space. There is no Context-only constructor, so an AttributeSet is
 * always supplied.
 */
package com.app.apollo.ext.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.view.FrescoImageWarpper;

/**
 * 礼物icon正方形容器
 */
public class RewardIconSquareView extends ViewGroup {

	/**
	 * The only child; created in init and added before any measure pass.
	 */
	public FrescoImageWarpper frescoImageWarpper;

	public RewardIconSquareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RewardIconSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}

	public RewardIconSquareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		frescoImageWarpper = new FrescoImageWarpper(context);
		addView(frescoImageWarpper);
	}

	/**
	 * The placeholder is passed straight through; RewardLayout passes -1.
	 */
	public void displayImage(String url, int placeHolder) {
		frescoImageWarpper.displayImage(url, placeHolder, null);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		int cCount = getChildCount();

		for (int i = 0; i < cCount; i++) {
			View childView = getChildAt(i);
			int cLeft = (getMeasuredWidth() - childView.getMeasuredWidth()) / 2;
			// Centering on both axes: in an 80x100 container the 80x80 image sits at left 0 and
			// top 10.
			int cTop = (getMeasuredHeight() - childView.getMeasuredHeight()) / 2;
			childView.layout(cLeft, cTop, cLeft + childView.getMeasuredWidth(), cTop + childView.getMeasuredHeight());
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The default View measure sets this container's own size from the specs; the loop below
		// only sizes the child.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The smaller side wins, keeping the child square inside the container.
		int wh = width>height?height:width;

		int cCount = getChildCount();
		View childView;
		for (int i = 0; i < cCount; i++) {
			childView = getChildAt(i);
			childView.measure(MeasureSpec.makeMeasureSpec(wh, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(wh, MeasureSpec.EXACTLY));
		}
	}
}
