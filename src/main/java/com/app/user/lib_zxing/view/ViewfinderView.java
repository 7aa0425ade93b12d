package com.app.user.lib_zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;
import core.app.user.zxing.camera.ScanCameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

    public final int maskColor;// 背景颜色
    public final int resultColor;
    public final int possibleResultColor;

    public int frameColor;  //扫描框的颜色

    public final Paint paint;

    public Bitmap laserBitmap;// 激光

    public int cornerThickness;  //边角线条的厚度

    public int cornerLength;     //拐角线长度

    public int scanSpeed;    // 扫描线 移动的速度

    public boolean drawResultPoints;

    public Collection<ResultPoint> possibleResultPoints;
    public Collection<ResultPoint> lastPossibleResultPoints;
    public int scanLineTop;


    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
        laserBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light);

        TypedArray attributes = context.obtainStyledAttributes(attrs, com.app.live.R.styleable.innerrect);

        // Styleable index 4. The -1 default marks the attribute as absent, which leaves
        // ScanCameraManager.frameOffsetY unchanged.
        float offY = attributes.getDimension(4, -1);
        if (offY != -1) {
            ScanCameraManager.frameOffsetY = (int) offY;
        }

        // The frame size is static ScanCameraManager state shared by all instances. Each new view
        // resets it to 180 dp, whatever the attributes say.
        ScanCameraManager.frameWidth = DensityUtil.dpToPx(180);
        ScanCameraManager.frameHeight = DensityUtil.dpToPx(180);
        frameColor = attributes.getColor(0, Color.parseColor("#45DDDD"));
        // The defaults 65 and 15 are raw pixels, not dp, because getDimension returns the default
        // unconverted.
        cornerLength = (int) attributes.getDimension(1, 65);
        cornerThickness = (int) attributes.getDimension(2, 15);
        attributes.getDrawable(5);
        // Replaces the bitmap decoded above. If attribute 5 is unset, it falls back to the same
        // drawable.
        laserBitmap = BitmapFactory.decodeResource(getResources(), attributes.getResourceId(5, R.drawable.scan_light));
        scanSpeed = attributes.getInt(7, 5);

        drawResultPoints = attributes.getBoolean(6, true);

        // Must come after every attribute read, because the TypedArray cannot be used once
        // recycled.
        attributes.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = ScanCameraManager.instance.getFramingRect();

        // With no framing rect, nothing is drawn and no redraw is posted, so the animation stops
        // until the view is invalidated from elsewhere.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The +1 on the right and bottom leaves the frame's own edge pixels unmasked.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);


        //绘制四个角的线条
        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.FILL);
        int thick = cornerThickness;
        int length = cornerLength;
        // Each corner is two bars that sit outside the frame edge and run inward along it. With
        // thick 15 and length 65, the top-left vertical bar spans x left-15..left and y
        // top..top+65.
        canvas.drawRect(frame.left - thick, frame.top, frame.left, frame.top + length, paint);
        canvas.drawRect(frame.left - thick, frame.top - thick, frame.left + length, frame.top, paint);
        canvas.drawRect(frame.right, frame.top, frame.right + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top - thick, frame.right + thick, frame.top, paint);
        canvas.drawRect(frame.left - thick, frame.bottom - length, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.left - thick, frame.bottom, frame.left + length, frame.bottom + thick, paint);
        canvas.drawRect(frame.right, frame.bottom - length, frame.right + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom, frame.right + thick, frame.bottom + thick, paint);


        // Move the laser image down the frame, wrapping back to the top near the bottom
        if (scanLineTop == 0) {
            scanLineTop = frame.top;
        }

        // 30 px is the laser strip height, and the strip wraps before passing the bottom. At speed
        // 5 and one redraw per 20 ms, it moves about 250 px/s.
        if (scanLineTop >= frame.bottom - 30) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += scanSpeed;
        }
        Rect scanRect = new Rect(frame.left, scanLineTop, frame.right, scanLineTop + 30);

        canvas.drawBitmap(laserBitmap, null, scanRect, paint);


        // Points found since the last draw are shown full size. The set is then swapped for a new
        // one and kept for one more frame as faded dots. Collectors must add through the
        // possibleResultPoints field.
        Collection<ResultPoint> currentPossible = possibleResultPoints;
        Collection<ResultPoint> currentLast = lastPossibleResultPoints;
        if (currentPossible.isEmpty()) {
            lastPossibleResultPoints = null;
        } else {
            possibleResultPoints = new HashSet<ResultPoint>(5);
            lastPossibleResultPoints = currentPossible;
            paint.setAlpha(255);
            paint.setColor(possibleResultColor);
            if (drawResultPoints) {
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            6.0f, paint);
                }
            }
        }
        // The previous frame's points are drawn smaller, at alpha 127.
        if (currentLast != null) {
            paint.setAlpha(127);
            paint.setColor(possibleResultColor);
            if (drawResultPoints) {
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(),
                            3.0f, paint);
                }
            }
        }

        // Request another update at the animation interval, but only repaint the framing rect,
        // not the entire viewfinder mask.
        postInvalidateDelayed(20L, frame.left, frame.top, frame.right, frame.bottom);
    }

}
