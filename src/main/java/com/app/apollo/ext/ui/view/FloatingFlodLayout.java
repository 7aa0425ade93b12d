/*
 * Reveals its single FloatingContentLayout child from the left. The child is always measured at
 * full width, capped at 140 dp, but laid out only offsetDistance pixels wider than its height: at
 * 0 just the square icon area shows, and at maxOffsetDistance the whole row does. The child's
 * TextListener drives the state. show() runs unFoldText, which animates the offset up over one
 * second and then starts the child's text scroll; close() runs foldText, which animates it back
 * down. isFlod records the settled state, and a running animator blocks any overlapping
 * transition.
 */
package com.app.apollo.ext.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.core.base.util.DensityUtil;
import app.thread.ThreadUtils;

public class FloatingFlodLayout extends ViewGroup {
	
	
	private int offsetDistance;
	private int maxOffsetDistance;
	
	private int maxWidth;
	
	private static final int MAX_WIDTH = 140;
	
	/**
	 * Starts true to match offsetDistance 0, the collapsed state. It changes only when an
	 * animation ends or is cancelled.
	 */
	private boolean isFlod = true;
	
	private ValueAnimator flodAnimator;
	private ValueAnimator unFoldAnimator;
	
	public FloatingFlodLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public FloatingFlodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	public FloatingFlodLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		maxWidth = dp2pxForInt(context, MAX_WIDTH);
	}
	
	private float dp2px(Context context, float dp) {
		return DensityUtil.dpToPx(dp);
	}
	
	private int dp2pxForInt(Context context, float dp) {
		return (int) (dp2px(context, dp) + 0.5f);
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		int childCount = getChildCount();
		if (childCount != 1 && !(getChildAt(0) instanceof FloatingContentLayout)) {
			throw new IllegalStateException("FloatingFlodLayout is a scene custom component, do not configure xml casually");
		}
		((FloatingContentLayout) getChildAt(0)).setTextListener(new FloatingContentLayout.TextListener() {
			@Override
			public void show() {
				unFoldText();
			}
			
			@Override
			public void close() {
				foldText();
			}
		});
		
		// Three seconds after inflation foldText is called, which collapses the row only if it has
		// been unfolded by then.
		ThreadUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				foldText();
			}
		}, 3000);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int realWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		if (realWidth > maxWidth) {
			realWidth = maxWidth;
		}
		View childView = getChildAt(0);
		ViewGroup.LayoutParams childLayoutParams = childView.getLayoutParams();
		childView.measure(View.MeasureSpec.makeMeasureSpec(realWidth, View.MeasureSpec.EXACTLY),
				getChildMeasureSpec(heightMeasureSpec, 0, childLayoutParams.height));
		// Example: with maxWidth 420 px and a child 120 px tall, maxOffsetDistance is 300. Halfway
		// through an animation the offset is 150, and the child's right edge sits at 270.
		maxOffsetDistance = realWidth - childView.getMeasuredHeight();
		setMeasuredDimension(realWidth, childView.getMeasuredHeight());
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		View childView = getChildAt(0);
		// The child keeps its full measured width but gets narrower bounds. l, t, r and b are
		// ignored, and the child always starts at this view's origin.
		childView.layout(0,
				0,
				childView.getMeasuredHeight() + offsetDistance,
				childView.getMeasuredHeight());
	}
	
	
	/**
	 * Skipped when already folded or while either animator runs, so a close() that arrives during
	 * unfolding is dropped rather than queued.
	 */
	private void foldText() {
		if (isFlod) {
			return;
		}
		if (unFoldAnimator != null && unFoldAnimator.isRunning()) {
			return;
		}
		if (flodAnimator != null && flodAnimator.isRunning()) {
			return;
		}
		flodAnimator = ValueAnimator.ofFloat(1.0f, 0f);
		flodAnimator.setDuration(1000);
		flodAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		flodAnimator.addUpdateListener(animation -> {
			float fraction = (float) animation.getAnimatedValue();
			offsetDistance = (int) (maxOffsetDistance * fraction);
			requestLayout();
		});
		flodAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				isFlod = true;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				isFlod = true;
			}
		});
		flodAnimator.start();
	}
	
	private void unFoldText() {
		// New text that arrives while the row is already unfolded only restarts the scroll, which
		// reschedules the fold through the child's end callback.
		if (!isFlod) {
			startScrollChildText();
			return;
		}
		if (unFoldAnimator != null && unFoldAnimator.isRunning()) {
			return;
		}
		if (flodAnimator != null && flodAnimator.isRunning()) {
			return;
		}
		unFoldAnimator = ValueAnimator.ofFloat(0f, 1f);
		unFoldAnimator.setDuration(1000);
		unFoldAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		unFoldAnimator.addUpdateListener(animation -> {
			float fraction = (float) animation.getAnimatedValue();
			offsetDistance = (int) (maxOffsetDistance * fraction);
			requestLayout();
		});
		unFoldAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The scroll starts on cancel as well as on end, so a cancelled unfold still leads
				// to the delayed fold.
				startScrollChildText();
				isFlod = false;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				startScrollChildText();
				isFlod = false;
			}
		});
		unFoldAnimator.start();
	}
	
	private void startScrollChildText() {
		View child = getChildAt(0);
		if (child instanceof FloatingContentLayout) {
			((FloatingContentLayout) child).startScrollText();
		}
	}
	
}
