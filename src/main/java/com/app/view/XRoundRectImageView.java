/*
 * Draws a loaded bitmap with rounded corners on its left side, right side or both. It falls back
 * to plain image-view drawing until a bitmap arrives through loadImageWithListener, and also when
 * both sides are switched off. Corner radii come from XML attributes or from 10 scaled by screen
 * density, and onValueChanged can replace both at once. In onDraw the view opens an offscreen
 * layer and fills the small wedge between each chosen corner and its quarter arc with one shared
 * opaque paint. It then draws the bitmap over those wedges in XOR mode, so the overlapping wedge
 * pixels cancel out and the corners turn transparent.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;

import app.feedback.ping.ImageLoadError;
import app.ui.shadow.OnValueChangedListener;

public class XRoundRectImageView extends LowMemImageView implements OnValueChangedListener {
	public static final String TAG = XRoundRectImageView.class.getCanonicalName();
	public int roundWidth = 10; // 设置要圆角的X轴弧度
	public int roundHeight = 10; // 设置要圆角的Y轴弧度
	/**
	 * Rounds the top-left and bottom-left corners; roundRight does the same for the right pair.
	 */
	public boolean roundLeft = true;
	public boolean roundRight = true;
	/**
	 * Shared by every instance and created by the first constructor call; onDraw swaps its
	 * Xfermode and puts the old one back, so the layer paint is in its usual mode for the next
	 * view that draws.
	 */
	public static Paint paint;
	/**
	 * Set only by a successful load; while null, onDraw leaves drawing to the superclass.
	 */
	public Bitmap sourceBitmap;
	/**
	 * Reused by every draw so onDraw does not allocate a Matrix per frame.
	 */
	public Matrix matrix = new Matrix();
	public boolean dirty = false;

	public void setPicStatus(PicStatusListener listener) {
	}

	/**
	 * Takes the new corner radius for both axes and redraws.
	 */
	@Override
	public void onValueChanged(int radius) {
		roundWidth = radius;
		roundHeight = radius;
		invalidate();
	}


	public interface PicStatusListener {
	}

	public XRoundRectImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


	public XRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.XRoundRectImageView);
			// With attributes present the radii are read as pixel sizes; when an attribute is
			// missing the fallback is the plain 10 pixels, not scaled by density.
			roundWidth = a.getDimensionPixelSize(R.styleable.XRoundRectImageView_xRoundWidth,
					roundWidth);
			roundHeight = a.getDimensionPixelSize(R.styleable.XRoundRectImageView_xRoundHeight,
					roundHeight);
			roundLeft = a.getBoolean(R.styleable.XRoundRectImageView_xRoundLeft,
					true);
			roundRight = a.getBoolean(R.styleable.XRoundRectImageView_xRoundRight,
					true);
			a.recycle();
		} else {
			// Without attributes the 10-pixel default is scaled, e.g. density 2.0 gives a 20-pixel
			// radius.
			float density = context.getResources().getDisplayMetrics().density;
			roundWidth = (int) (roundWidth * density);
			roundHeight = (int) (roundHeight * density);
		}
		if (paint == null) {
			paint = new Paint();
			paint.setColor(0xffffffff);
			paint.setAntiAlias(true);
		}
	}


	@Override
	public void loadImage(String url, int instanceId) {
		loadImageWithListener(url, instanceId, null);
	}


	public void loadImageWithListener(String url, int instanceId, final ImageUtils.ImageLoadCallback listener) {
		// Clearing the old bitmap first makes onDraw fall back to plain drawing until the new
		// image arrives, so the previous image is not drawn in the meantime.
		setSourBitmap(null);
		this.displayImage(url, instanceId, new ImageUtils.ImageLoadCallback() {
			@Override
			public void onFailure(String imageUri, View view, ImageLoadError failReason) {
				if (listener != null)
					listener.onFailure(imageUri, view, failReason);
			}


			@Override
			public void onSuccess(String imageUri, View view, Bitmap loadedImage) {
				setSourBitmap(loadedImage);
				if (listener != null)
					listener.onSuccess(imageUri, view, loadedImage);
			}

		});
	}

	@Override
	public void onDraw(Canvas canvas) {
		if ((!roundLeft && !roundRight) || sourceBitmap == null) {
			super.onDraw(canvas);
			return;
		}
		// The layer is composited back at restoreToCount, so the XOR cutouts only clear pixels
		// drawn inside this layer, not what lies behind the view.
		int sc = canvas.saveLayer(0, 0, getMeasuredWidth(),
				getMeasuredHeight(), paint, Canvas.ALL_SAVE_FLAG);
		Xfermode mode = paint.getXfermode();
		int locWidth = this.getWidth();
		int locHeight = this.getHeight();
		int bitmapWidth = sourceBitmap.getWidth();
		int bitmapHeight = sourceBitmap.getHeight();
		if (roundLeft) {
			// Each corner path runs along the two edges out from the corner and back along a
			// quarter arc of an oval twice the radius in size; e.g. radius 20 gives the region
			// between the corner and a circle of radius 20 centred at (20, 20).
			Path lLeftTop = new Path();
			lLeftTop.moveTo(0, roundHeight);
			lLeftTop.lineTo(0, 0);
			lLeftTop.lineTo(roundWidth, 0);

			RectF oval1 = new RectF(0, 0, roundWidth * 2, roundHeight * 2);
			lLeftTop.arcTo(oval1, -90, -90);
			lLeftTop.close();
			canvas.drawPath(lLeftTop, paint);

			Path lLeftBottom = new Path();
			lLeftBottom.moveTo(0, getHeight() - roundHeight);
			lLeftBottom.lineTo(0, getHeight());
			lLeftBottom.lineTo(roundWidth, getHeight());

			RectF oval2 = new RectF(0, getHeight() - roundHeight * 2, roundWidth * 2 + 0, getHeight());
			lLeftBottom.arcTo(oval2, 90, 90);
			lLeftBottom.close();
			canvas.drawPath(lLeftBottom, paint);
		}
		if (roundRight) {
			Path lRightTop = new Path();
			lRightTop.moveTo(getWidth(), roundHeight);
			lRightTop.lineTo(getWidth(), 0);
			lRightTop.lineTo(getWidth() - roundWidth, 0);

			RectF oval2 = new RectF(getWidth() - roundWidth * 2, 0, getWidth(), roundHeight * 2 + 0);
			lRightTop.arcTo(oval2, -90, 90);
			lRightTop.close();
			canvas.drawPath(lRightTop, paint);

			Path lRightBottom = new Path();
			lRightBottom.moveTo(getWidth() - roundWidth, getHeight());
			lRightBottom.lineTo(getWidth(), getHeight());
			lRightBottom.lineTo(getWidth(), getHeight() - roundHeight);

			RectF oval1 = new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight());
			lRightBottom.arcTo(oval1, 0, 90);
			lRightBottom.close();
			canvas.drawPath(lRightBottom, paint);
		}

		// XOR clears pixels where both the wedge and the bitmap are opaque and keeps the bitmap
		// where the layer is still empty.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		Matrix m = getImageMatrix();
		// Copies the image matrix that maps the bitmap into the view and adds the padding offset,
		// which drawing straight onto this canvas does not apply on its own.
		matrix.set(m);
		matrix.postTranslate(getPaddingLeft(), getPaddingTop());
		canvas.drawBitmap(sourceBitmap, matrix, paint);
		paint.setXfermode(mode);

		canvas.restoreToCount(sc);
	}


	public void setSourBitmap(Bitmap bitmap) {
		this.sourceBitmap = bitmap;
	}


	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		int width = params.width;
		Throwable t = new Throwable();
		String tag = Log.getStackTraceString(t);
		super.setLayoutParams(params);
	}
}
