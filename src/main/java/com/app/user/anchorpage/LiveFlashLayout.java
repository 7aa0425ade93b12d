/*
 * Draws a moving shine over a pre-rendered background: onSizeChanged renders the background
 * drawable into a bitmap of the view's size, picked from backgroundId or from the layout
 * direction, and stretches the light bitmap to the view's height. onDraw composites the two in an
 * offscreen layer with SRC_ATOP, so the light shows only over the background's pixels, shifts the
 * matrix 6 px per frame and schedules the next frame 5 ms later. The loop runs only while both
 * bitmaps exist, flashed is true and the window is visible; once any of these fails it stops until
 * something triggers a redraw.
 */
package com.app.user.anchorpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nujoom.live.R;

import app.chance.LocaleUtil;

public class LiveFlashLayout extends ConstraintLayout {
    public boolean windowVisible;
    public Bitmap lightBitmap,backgroundBitmap;
    public Paint paint;
    public Matrix matrix;
    public int layoutWidth;
    public int step;
    public boolean flashed = true;
    public Context context;
    public int backgroundId = -1;
    public LiveFlashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public LiveFlashLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public final void init() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        matrix = new Matrix ();
        // The light starts 90 px left of the view's origin; onDraw moves it right from there.
        matrix.postTranslate(-90,0);
        // The cast needs live_light_img to resolve to a BitmapDrawable, or construction throws
        // ClassCastException.
        lightBitmap = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.live_light_img)).getBitmap();

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null && lightBitmap != null && flashed && windowVisible) {
            int saveFlags = Canvas.ALL_SAVE_FLAG;

            // The offscreen layer limits SRC_ATOP to the background drawn inside it, not to
            // content already on the canvas.
            int saveCount = canvas.saveLayer(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint, saveFlags);

            Xfermode curXfermode = paint.getXfermode();//获取当前图片重叠区域模式
            //Y轴位置不变，X轴位置每次移动6px,如果全部移动完，再从头移动
            int flashWidth = layoutWidth + 40*3;
            // Example: layoutWidth 720 gives flashWidth 840 and 140 steps; after 140 frames of 6
            // px the matrix has moved 840 px, so translating by -840 returns it to its start and
            // the sweep repeats.
            int setpWidth = flashWidth/6;
            if (step < setpWidth) {
                matrix.postTranslate(6, 0);
                step++;
            }else {
                step = 0;
                matrix.postTranslate(-flashWidth,0);
            }

            canvas.drawBitmap(backgroundBitmap, 0, 0, paint);//画背景图片
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));//设置图片重叠区域模式
            canvas.drawBitmap(lightBitmap, matrix, paint);//画遮罩图片
            paint.setXfermode(curXfermode);//恢复原图片重叠区域模式
            canvas.restoreToCount(saveCount);

            //画完后延时5ms再此画
            postInvalidateDelayed(5);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 && h != 0) {
            Drawable drawable = null;
            layoutWidth = w;
            if (backgroundId != -1) {
                drawable = this.getResources().getDrawable(backgroundId);

            }else {
                if (LocaleUtil.isRtlLayout()) {
                    drawable = this.getResources().getDrawable(R.drawable.live_bg_flash_rtl);
                }else {
                    drawable = this.getResources().getDrawable(R.drawable.live_bg_flash_ltr);
                }
            }
            if (drawable != null) {
                // Non-opaque drawables get ARGB_8888 to keep transparency; opaque ones use the
                // smaller RGB_565.
                Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);


                backgroundBitmap = bitmap;

            }

            if (lightBitmap != null && lightBitmap.getWidth() > 0) {

                Bitmap bitmap = lightBitmap;

                // Only the height is scaled: a 60x100 light on a 200 px tall view becomes 60x200.
                int newWidth = bitmap.getWidth();
                int newHeight = h;

                float scaleWidth = (float) newWidth / bitmap.getWidth();
                float scaleHeight = (float) newHeight / bitmap.getHeight();
                Matrix scaleMatrix = new Matrix ();
                scaleMatrix.postScale(scaleWidth, scaleHeight);

                if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), scaleMatrix, true);
                }

                lightBitmap = bitmap;


            }

        }

    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        windowVisible = visibility == View.VISIBLE;
        super.onWindowVisibilityChanged(visibility);
    }

    public void setBackgroundId(int id) {
        backgroundId = id;
        // backgroundBitmap is rebuilt from the new id only at the next onSizeChanged.
        setBackgroundResource(id);
    }

    public void setFlashed(boolean flashed) {
        // Setting true does not invalidate, so the sweep resumes only on a later redraw.
        this.flashed = flashed;
    }
}
