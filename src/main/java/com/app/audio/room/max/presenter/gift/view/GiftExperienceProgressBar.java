/*
 * Draws a rounded gift-experience bar in three layers: a dark rounded track, a primary fill built
 * from tiled bitmaps, and a flat rounded secondary fill painted on top. Each fill width is its
 * value over max times the view width, capped at the full width. The setters store a value and
 * schedule a redraw through postInvalidate, which works from any thread. The composed fill bitmap
 * is cached per color, built on the first draw that needs it and then stretched to each later
 * width.
 */
package com.app.audio.room.max.presenter.gift.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;

import app.core.base.util.DensityUtil;

public class GiftExperienceProgressBar extends View {

    public enum COLOR {
        BLUE, ORANGE
    }

    public Paint paint = new Paint();
    public long progress;
    public long secondaryProgress;
    public long max = 100;
    public COLOR color = COLOR.BLUE;

    /**
     * Field initializers run after the View superclass constructor, so getResources and getContext
     * are already usable here.
     */
    public Bitmap blueBackground = BitmapFactory.decodeResource(getResources(), R.drawable.gift_second_progress_bg);
    public Bitmap blueTop = BitmapFactory.decodeResource(getResources(), R.drawable.gift_second_progress_top);

    public Bitmap orangeBackground = BitmapFactory.decodeResource(getResources(), R.drawable.gift_second_progress_bg_orange);
    public Bitmap orangeTop = BitmapFactory.decodeResource(getResources(), R.drawable.gift_second_progress_top_orange);

    /**
     * Each cache is created once, at the width of the draw that made it, and no code here clears
     * it.
     */
    public Bitmap blueCache;
    public Bitmap orangeCache;

    public int cornerRadius = DensityUtil.dpToPx(getContext(), 4.0F);

    public GiftExperienceProgressBar(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftExperienceProgressBar(@NonNull Context context,
            @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getMax() {
        return max;
    }

    public long getProgress() {
        return progress;
    }

    public long getSecondaryProgress() {
        return secondaryProgress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int barWidth = getWidth();
        int barHeight = getHeight();

        // Returning on a zero max also keeps the width divisions below from dividing by zero.
        if (barWidth == 0 || barHeight == 0 || max == 0) {
            return;
        }

        paint.setColor(-9869198);
        RectF rectF = new RectF(0, 0, barWidth, barHeight);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        if (progress > 0) {
            int progressWidth;
            if (progress > max) {
                progressWidth = barWidth;
            } else {
                // Example: progress 30, max 120, width 400 gives 0.25 × 400 = 100 pixels; the cast
                // truncates toward zero.
                progressWidth = (int) (1f * progress / max * barWidth);
            }

            Bitmap bottom = null;
            Bitmap top = null;
            Bitmap result = null;

            if (color == COLOR.BLUE) {
                top = blueTop;
                bottom = blueBackground;
                result = blueCache;
            } else {
                top = orangeTop;
                bottom = orangeBackground;
                result = orangeCache;
            }

            if (result == null) {
                // loop is the ceiling of the space left of the top image divided by one tile
                // width. Example: progressWidth 100, top image 20 wide, tile 30 wide gives (100 -
                // 20 + 29) / 30 = 3 tiles at x = 50, 20 and -10, so the last tile is clipped and
                // 0..80 is covered.
                try {
                    // Tile the background leftwards from the top image to fill the progress width
                    int loop = (progressWidth - top.getWidth() + bottom.getWidth() - 1)
                            / bottom.getWidth();
                    result = Bitmap.createBitmap(progressWidth, bottom.getHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(result);
                    Paint p = new Paint();
                    p.setAntiAlias(true);
                    p.setColor(Color.WHITE);
                    for (int i = 1; i <= loop; i++) {
                        int left = progressWidth - top.getWidth() - bottom.getWidth() * i;
                        int top1 = 0;
                        c.drawBitmap(bottom, left, top1, p);
                    }

                    int left = progressWidth - top.getWidth();
                    int top1 = 0;
                    c.drawBitmap(top, left, top1, p);

                    if (color == COLOR.BLUE) {
                        blueCache = result;
                    } else {
                        orangeCache = result;
                    }
                } catch (Exception e) {
                    // Any failure, such as createBitmap on a progressWidth of 0 (progress 1, max
                    // 1000, width 500 truncates to 0), leaves this draw without a fill and stores
                    // no cache, so the build is tried again on the next draw.
                    result = null;
                }
            }

            paint.setColor(Color.WHITE);
            if (result != null) {
                RectF r = new RectF(0, 0, progressWidth, barHeight);
                // A null source rect draws the whole cached bitmap scaled into the current fill
                // width and the bar height.
                canvas.drawBitmap(result, null, r, paint);
            }
        }

        // Drawn after the primary fill, so where both are present the secondary bar covers the
        // primary one.
        if (secondaryProgress > 0) {
            paint.setColor(color == COLOR.BLUE ? -738560 : -35583);
            float secondaryProgressWidth;
            if (secondaryProgress > max) {
                secondaryProgressWidth = barWidth;
            } else {
                secondaryProgressWidth = 1f * secondaryProgress / max * barWidth;
            }
            RectF rectF2 = new RectF(0, 0, secondaryProgressWidth, barHeight);
            canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, paint);
        }
    }

    public void setMax(long max) {
        this.max = max;
        postInvalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setSecondaryProgress(long secondaryProgress) {
        this.secondaryProgress = secondaryProgress;
        postInvalidate();
    }
}
