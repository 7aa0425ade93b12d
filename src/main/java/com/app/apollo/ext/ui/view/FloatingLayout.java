/*
 * Wraps the floating widget for callers. Inflating layout_floating into this FrameLayout builds
 * the nested views, and setIcon and setText forward to the FloatingContentLayout found there;
 * setText also triggers the unfold-and-scroll sequence.
 */
package com.app.apollo.ext.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.apollo.ext.R;

public class FloatingLayout extends FrameLayout {
	
	
	private FloatingContentLayout floating_content_fcl;
	
	public FloatingLayout(@NonNull Context context) {
		this(context, null);
	}
	
	public FloatingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public FloatingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	public FloatingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	
	/**
	 * floating_content_fcl must exist in layout_floating, since both forwarders call it without a
	 * null check.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_floating, this);
		floating_content_fcl = findViewById(R.id.floating_content_fcl);
	}
	
	public void setIcon(String iconUrl) {
		floating_content_fcl.setIcon(iconUrl);
	}
	
	public void setText(String text) {
		floating_content_fcl.setText(text);
	}
}
