/*
 * ImageView whose two constructors each load the camera_auto_focus drawable from resources and
 * read its intrinsic width and height into local variables.
 */
package com.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.livesdk.R;

public class CameraFocusView extends ImageView {

	public CameraFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Drawable drawable = getResources().getDrawable(R.drawable.camera_auto_focus);
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
	}

	public CameraFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Drawable drawable = getResources().getDrawable(R.drawable.camera_auto_focus);
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
	}


}
