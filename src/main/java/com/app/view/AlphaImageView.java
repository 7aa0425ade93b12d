/*
 * Image view that shows selection through opacity: selected gives alpha 1 and unselected gives
 * 0.3, applied after the inherited selection change.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;

public class AlphaImageView extends LowMemImageView {

	public AlphaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			this.setAlpha(1f);
		} else {
			this.setAlpha(0.3f);
		}
	}

	public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
