/*
 * Renders the content row of a floating widget: an icon, a text that may scroll sideways, and an
 * optional countdown shown both as mm:ss text and through a TimerView. The XML must supply exactly
 * two children, which are tagged as content and text when inflation finishes. setText calls the
 * TextListener's show(). In FloatingFlodLayout, show() unfolds the row and then calls
 * startScrollText, which scrolls the text with a TextScrollRunnable. Once scrolling ends,
 * flodTextRunnable is posted on the main-thread handler after TEXT_STAY_TIME, so that the
 * listener's close() folds the row again.
 */
package com.app.apollo.ext.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.apollo.ext.R;
import com.app.apollo.ext.ui.utils.Utils;
import com.app.view.FrescoImageWarpper;

import app.common.helper.CommonHelper;

public class FloatingContentLayout extends ConstraintLayout {
	
	private static final String VIEW_TAG_TEXT = "view_tag_text";
	private static final String VIEW_TAG_CONTETN = "view_tag_contetn";
	
	/**
	 * Milliseconds the fully scrolled text stays visible before flodTextRunnable asks the listener
	 * to close.
	 */
	private static final long TEXT_STAY_TIME = 3000;
	private int textMarginLeft;
	private int textMarginRight;
	private int arrowMarginRight;
	
	private Handler hanlder = new Handler(Looper.getMainLooper());
	
	private Runnable flodTextRunnable = new Runnable() {
		@Override
		public void run() {
			if (textListener != null) {
				textListener.close();
			}
		}
	};
	
	public interface TextListener {
		void show();
		
		void close();
	}
	
	private TextListener textListener;
	
	private Context context;
	
	public FloatingContentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public FloatingContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	public FloatingContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}
	
	/**
	 * The margins default to 7, 5 and 6 dp, converted with rounding. Only getTextViewWidth uses
	 * them, to work out how much width the text gets.
	 */
	private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		this.context = context;
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FloatingContentLayout, defStyleAttr, defStyleRes);
		textMarginLeft = array.getDimensionPixelSize(R.styleable.FloatingContentLayout_text_marginLeft, Utils.dp2pxForInt(context, 7));
		textMarginRight = array.getDimensionPixelSize(R.styleable.FloatingContentLayout_text_marginLeft, Utils.dp2pxForInt(context, 5));
		arrowMarginRight = array.getDimensionPixelSize(R.styleable.FloatingContentLayout_text_marginLeft, Utils.dp2pxForInt(context, 6));
		array.recycle();
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		int childCount = getChildCount();
		// Children are identified by position: the first becomes the content view and the second
		// the text view. Any other child count stops inflation with an exception.
		if (childCount != 2) {
			throw new IllegalStateException("FloatingContentLayout is a scene custom component, do not configure xml casually");
		}
		getChildAt(0).setTag(VIEW_TAG_CONTETN);
		getChildAt(1).setTag(VIEW_TAG_TEXT);
	}
	
	/**
	 * Returns the first child tagged as content, or null when no child carries that tag;
	 * findTextTagView does the same for the text tag.
	 */
	private View findContentTagView() {
		View contentView = null;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (VIEW_TAG_CONTETN.equals(childAt.getTag())) {
				contentView = childAt;
				break;
			}
		}
		return contentView;
	}
	
	private View findTextTagView() {
		View textTagView = null;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (VIEW_TAG_TEXT.equals(childAt.getTag())) {
				textTagView = childAt;
				break;
			}
		}
		return textTagView;
	}
	
	private FrescoImageWarpper findIconView() {
		return findViewById(R.id.floating_icon_iv);
	}
	
	/**
	 * Treats the icon as a square as tall as the row, so the text area is the measured width minus
	 * that height and the three margins. For example, width 420, height 120 and margins of 21, 15
	 * and 18 px leave 246 px.
	 */
	private int getTextViewWidth() {
		return getMeasuredWidth()
				- getMeasuredHeight()//icon占一个里面的
				- textMarginLeft//icon和文字的margin
				- textMarginRight
				- arrowMarginRight
				+ 0;//整体的padding
	}
	
	public void setIcon(String iconUrl) {
		//左边的icon
		FrescoImageWarpper iconView = findIconView();
		if (iconView != null) {
			iconView.displayImage(iconUrl, R.drawable.floating_def_icon, null);
		}
	}
	
	/**
	 * Whichever countdown views are present are made visible. leftTime = totalTime - progress is
	 * shown as mm:ss: a negative value gives 00:00 and an hour or more is capped at 59:59. For
	 * example, 175000 ms left gives 2 minutes and 55 seconds, and values under 10 go through
	 * CommonHelper.concatIntSuffix with a "0" prefix.
	 */
	public void setProgress(long totalTime, long progress) {
		long leftTime = totalTime - progress;
		TextView text_time = findViewById(R.id.floating_time_tv);
		TimerView floating_timer_tv = findViewById(R.id.floating_timer_tv);
		if (text_time != null) {
			if (text_time.getVisibility() == View.GONE) {
				text_time.setVisibility(View.VISIBLE);
			}
			String content;
			if (leftTime < 0) {
				content = "00:00";
			} else if (leftTime >= 3600_000) {
				content = "59:59";
			} else {
				int minute = (int) (leftTime / 60000);
				int seconds = (int) (leftTime % 60000 / 1000);
				StringBuffer text = new StringBuffer();
				text.append(minute >= 10 ? minute : CommonHelper.concatIntSuffix("0", minute))
						.append(":")
						.append(seconds >= 10 ? seconds : CommonHelper.concatIntSuffix("0", seconds));
				content = text.toString();
			}
			text_time.setText(content);
		}
		
		if (floating_timer_tv != null) {
			if (floating_timer_tv.getVisibility() == View.GONE) {
				floating_timer_tv.setVisibility(View.VISIBLE);
			}
			floating_timer_tv.setProgress(totalTime, progress);
		}
	}
	
	/**
	 * Hides both countdown views; the next setProgress call makes them visible again.
	 */
	public void closeTime() {
		TextView text_time = findViewById(R.id.floating_time_tv);
		TimerView floating_timer_tv = findViewById(R.id.floating_timer_tv);
		if (text_time != null) {
			if (text_time.getVisibility() != View.GONE) {
				text_time.setVisibility(GONE);
			}
		}
		if (floating_timer_tv != null) {
			if (floating_timer_tv.getVisibility() != View.GONE) {
				floating_timer_tv.setVisibility(GONE);
			}
		}
	}
	
	public void setText(String text) {
		TextView textView = findViewById(R.id.floating_text_tv);
		if (textView != null) {
			textView.setText(text);
			if (this.textListener != null) {
				this.textListener.show();
			}
		}
	}
	
	public void startScrollText() {
		TextView textView = findViewById(R.id.floating_text_tv);
		if (textView != null) {
			// Measures the text's pixel width with the TextView's paint and compares it with the
			// space getTextViewWidth leaves. The scroll moves 1 dp per tick, and the end callback
			// schedules the fold.
			int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
			textView.post(new TextScrollRunnable(textWidth,
					getTextViewWidth(),
					textView,
					Utils.dp2pxForInt(context, 1),
					new ScrollTextListener() {
						@Override
						public void end() {
							hanlder.postDelayed(flodTextRunnable, TEXT_STAY_TIME);
						}
					}));
		}
	}
	
	public interface ScrollTextListener {
		void end();
	}
	
	public static class TextScrollRunnable implements Runnable {
		
		private int textWidth;
		private int textViewWidth;
		private TextView textView;
		private int step;
		
		/**
		 * Runs every 100 ms on the TextView. Text that already fits ends at once; otherwise
		 * scrollX grows by step until it reaches textWidth - textViewWidth, where it is clamped
		 * and end() fires. With textWidth 300, textViewWidth 100 and step 3, that takes 67 ticks,
		 * about 6.7 s.
		 */
		@Override
		public void run() {
			if (textViewWidth >= textWidth) {
				if (scrollTextListener != null) {
					scrollTextListener.end();
				}
				return;
			}
			int xOffset = textView.getScrollX();
			xOffset += step;
			boolean canScroll = true;
			if (this.maxCount - count == 1) {
				if (xOffset >= textWidth - textViewWidth) {
					canScroll = false;
					xOffset = textWidth - textViewWidth;
				}
			} else if (this.maxCount - count < 1) {
				canScroll = false;
				xOffset = textWidth - textViewWidth;
			}
			textView.scrollTo(xOffset, 0);
			// When more than one pass is allowed, going past the full text width moves the offset
			// to about minus textViewWidth, so the text re-enters from the right, and counts one
			// pass.
			if (canScroll && xOffset >= textWidth) {
				xOffset = xOffset - textWidth + -textViewWidth;
				textView.scrollTo(xOffset, 0);
				count++;
			}
			if (!canScroll) {
				if (scrollTextListener != null) {
					scrollTextListener.end();
				}
			} else {
				textView.postDelayed(this, 100);
			}
		}
		
		private int count;
		
		private int maxCount;
		private ScrollTextListener scrollTextListener;
		
		private TextScrollRunnable(int textWidth, int textViewWidth, TextView textView, int step, ScrollTextListener scrollTextListener) {
			this(textWidth, textViewWidth, textView, step, 1, scrollTextListener);
		}
		
		/**
		 * A maxCount of zero or less leaves the field at 0. The first tick then takes the maxCount
		 * - count < 1 branch and jumps straight to the end position.
		 */
		private TextScrollRunnable(int textWidth, int textViewWidth, TextView textView, int step, int maxCount, ScrollTextListener scrollTextListener) {
			this.textWidth = textWidth;
			this.textViewWidth = textViewWidth;
			this.textView = textView;
			this.step = step;
			if (maxCount > 0) {
				this.maxCount = maxCount;
			}
			this.scrollTextListener = scrollTextListener;
		}
	}
	
	public void setTextListener(TextListener textListener) {
		this.textListener = textListener;
	}
}
