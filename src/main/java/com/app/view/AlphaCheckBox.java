/*
 * ImageView used as a check box that draws its image fully opaque when checked and at half opacity
 * when not. setChecked stores the state and calls invalidate so onDraw repaints with the new
 * opacity.
 */
package com.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaCheckBox extends ImageView{


	public boolean checked = false;
	public AlphaCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onDraw(Canvas canvas) {
		if (checked) {
			super.onDraw(canvas);
		} else {
			RectF layerRect = new RectF(0, 0, getWidth(), getHeight());
			// Alpha 128 of 255 is about 50%. Drawing into an offscreen layer and compositing it at
			// restore fades the whole image evenly.
			canvas.saveLayerAlpha(layerRect, 128, Canvas.MATRIX_SAVE_FLAG
					| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
					| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
					| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			super.onDraw(canvas);
			canvas.restore();
		}
	};

	public void onFinishInflate() {
		super.onFinishInflate();
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public AlphaCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
