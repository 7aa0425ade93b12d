/*
 * Title bar that inflates a fixed layout and builds its back icon, title text and menu icon into
 * placeholder containers on demand. The root, back frame, menu frame and contact icon all send
 * their clicks to this view's onClick, which forwards them to one OnComponentClickListener with a
 * byte tag. setTitleTextBold must be called before setupTitleText or addTitleText. One of the
 * title setup methods must run before setTitleText, since that method looks the title view up by
 * id. setCustomStyle switches the root background between a drawable and a solid color and
 * remembers the current choice.
 */
package com.app.user.login.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.livesdk.R;
import com.app.view.AutoRtlImageView;

import app.core.base.util.DensityUtil;

public class ActCustomTitleLayout extends RelativeLayout implements View.OnClickListener {
	public RelativeLayout rootLayout;
	public FrameLayout backFrame;
	public FrameLayout menuFrame;
	public RelativeLayout centerLayout;
	public ImageView contactIcon;
	/**
	 * Starts at 0, so a first setCustomStyle(0) returns early and leaves the inflated background
	 * as it is.
	 */
	public byte style = 0;
	/**
	 * Read only when setupTitleText creates the text view; setting it afterwards does not restyle
	 * an existing title.
	 */
	public boolean titleBold;
	/**
	 * 0 counts as unset; setCustomStyle(0) then fills in a fixed default color.
	 */
	public int backColor;
	public ActCustomTitleLayout.OnComponentClickListener componentListener;

	public ActCustomTitleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ActCustomTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflated with this view as parent, so the ids below are found among its own children.
		LayoutInflater.from(context).inflate(R.layout.shine_act_custom_title_layout, this);
		rootLayout = findViewById(R.id.custom_title_layout);
		rootLayout.setOnClickListener(this);
		backFrame = findViewById(R.id.custom_title_back_frame);
		backFrame.setOnClickListener(this);
		menuFrame = findViewById(R.id.custom_title_menu_frame);
		menuFrame.setOnClickListener(this);
		contactIcon = findViewById(R.id.custom_title_contact);
		contactIcon.setOnClickListener(this);
		centerLayout = findViewById(R.id.custom_title_center_layout);
	}

	public final void setOnComponentClicked(ActCustomTitleLayout.OnComponentClickListener listener) {
		componentListener = listener;
	}

	public final void setTitleText(String text) {
		// Returns null, and the calls below then fail, unless setupTitleText or
		// setupCenterTitleText has already added a view with this id.
		TextView tv = centerLayout.findViewById(R.id.shine_act_custom_title_tv);
		// A size of 16 sp replaces the 24 sp that the setup methods give the title.
		tv.setTextColor(Color.parseColor("#28292E"));
		tv.setTextSize(16.0F);
		if (text == null) {
			tv.setText("");
		} else {
			tv.setText(text);
		}
	}

	public final void setTitleTextBold(boolean bold) {
		titleBold = bold;
	}

	public ViewGroup.LayoutParams createBackFrameParams() {
		// The icon is centred inside the back frame.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		return lp;
	}

	public ViewGroup.LayoutParams createCenterParams() {
		LayoutParams tvLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// The layout is wrap width by match height.
		tvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		return tvLp;
	}

	/**
	 * Returns this so calls chain, for example addTitleBack().addTitleText().
	 */
	public final ActCustomTitleLayout addTitleBack() {
		setupTitleBack(getContext());
		return this;
	}

	public final ActCustomTitleLayout addTitleText() {
		setupTitleText(getContext());
		return this;
	}

	public final void setupTitleBack(Context context) {
		AutoRtlImageView iconImg = new AutoRtlImageView(context);
		iconImg.setImageResource(R.drawable.new_anchor_back_black);
		iconImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// Not clickable, so taps fall through to backFrame and are reported with tag 2.
		iconImg.setClickable(false);
		LinearLayout.LayoutParams ivCloseLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ivCloseLp.setMargins(0, 0, 0, 0);
		ivCloseLp.setMarginStart(0);
		ivCloseLp.setMarginEnd(0);
		iconImg.setLayoutParams(ivCloseLp);
		ViewGroup.LayoutParams frameLp = createBackFrameParams();
		backFrame.addView(iconImg, frameLp);
		backFrame.setVisibility(View.VISIBLE);
	}

	public final void setupTitleText(Context context) {
		TextView tvTitle = new TextView(context);
		tvTitle.setBackgroundColor(Color.TRANSPARENT);
		tvTitle.setGravity(Gravity.CENTER_VERTICAL);
		int titleColor = Color.parseColor("#28292E");
		tvTitle.setTextColor(titleColor);
		float titleSize = 24.0F;
		tvTitle.setTextSize(titleSize);
		if (titleBold) {
			tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}

		LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		tvLp.setMargins(30, 0, 0, 0);
		tvLp.setMarginStart(30);
		tvLp.setMarginEnd(0);
		tvTitle.setLayoutParams(tvLp);
		tvTitle.setId(R.id.shine_act_custom_title_tv);

		LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		centerLp.setMarginStart(DensityUtil.dip2px(context, 13.0F));
		centerLayout.addView(tvTitle, centerLp);
		centerLayout.setVisibility(View.VISIBLE);
	}

	public final void setupCenterTitleText(Context context) {
		TextView titleTv = new TextView(context);
		titleTv.setBackgroundColor(Color.TRANSPARENT);
		titleTv.setGravity(Gravity.CENTER_VERTICAL);
		titleTv.setTextColor(Color.parseColor("#28292E"));
		titleTv.setTextSize(24.0F);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleTv.setLayoutParams(lp);
		// Same id as in setupTitleText, so setTitleText can style the title whichever setup method
		// created it.
		titleTv.setId(R.id.shine_act_custom_title_tv);
		ViewGroup.LayoutParams centerLp = createCenterParams();
		centerLayout.addView(titleTv, centerLp);
		centerLayout.setVisibility(View.VISIBLE);
	}

	public final void setupMenuView(Context context) {
		ImageView moreImg = new ImageView(context);
		moreImg.setImageResource(R.drawable.lm_skin_icon_menu_more);
		// Not clickable, so taps reach menuFrame and are reported with tag 3.
		moreImg.setClickable(false);
		int offset = DensityUtil.dip2px(context, 34.0F);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.rightMargin = DensityUtil.dip2px(6.0F);
		lp.gravity = Gravity.CENTER;
		menuFrame.addView(moreImg, lp);
		menuFrame.setVisibility(View.VISIBLE);
	}

	public final byte getStyle() {
		return style;
	}

	public void setCustomStyle(byte whichStyle) {
		// Repeating the current style does nothing, so the background is set only on a change.
		if (style == whichStyle) {
			return;
		}

		// 1: drawable background, 0: solid color background, anything else is ignored
		switch (whichStyle) {
		case 1:
			rootLayout.setBackgroundResource(R.drawable.icon_detail_title_bg2);
			break;
		case 0:
			if (backColor == 0) {
				backColor = Color.parseColor("#ff7129");
			}

			rootLayout.setBackgroundColor(backColor);
			break;
		default:
			return;
		}

		// Recorded only after a background was applied, so getStyle reports the last style
		// actually drawn.
		style = whichStyle;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are dropped.
		if (componentListener != null) {
			int id = v.getId();
			if (id == R.id.custom_title_layout) {
				// The root reports this whole layout; the other branches report the clicked child
				// itself.
				componentListener.onComponentClick(this, (byte) 1);
			} else if (id == R.id.custom_title_back_frame) {
				componentListener.onComponentClick(backFrame, (byte) 2);
			} else if (id == R.id.custom_title_menu_frame) {
				componentListener.onComponentClick(menuFrame, (byte) 3);
			} else if (id == R.id.custom_title_contact) {
				componentListener.onComponentClick(contactIcon, (byte) 4);
			}
		}
	}

	/**
	 * Tags passed to onComponentClick are 1 for the root layout, 2 for the back frame, 3 for the
	 * menu frame and 4 for the contact icon.
	 */
	public interface OnComponentClickListener {
		void onComponentClick(View v, byte clickedViewTag);
	}

}
