/*
 * Draws a circular prize wheel as a custom view and spins it to land on a requested gift.
 * onMeasure fixes a square size and derives the outer and inner radii. onDraw uses those radii to
 * paint the backgrounds, sector lines, gift images and coin amounts, turning the canvas one sector
 * per gift. startSpin animates the view's own ROTATION property across a computed number of
 * sectors. When the animation ends, it updates currentIndex and reports the gift under the pointer
 * to the PlateListener. Nothing is drawn until setGiftList has set itemCount, and detaching or
 * setEnd drops the listeners and any pending run() callback.
 */
package com.app.game.wellania.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;

import app.core.base.util.DensityUtil;
import app.feedback.ping.ImageLoadError;
import app.feedback.ping.DeviceUtils;
import app.wellania.task.WheelRefreshTask;
import app.luckywheel.view.DrawListener;
import app.luckywheel.view.GiftItem;
import app.luckywheel.view.LuckyWheelPanel;
import app.luckywheel.view.PlateListener;
import app.luckywheel.view.PlateView;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheelView extends View implements LuckyWheelPanel, Runnable, PlateView {
    /**
     * 画布
     */
    public android.graphics.Canvas canvas;
    /**
     * 外背景图片
     */
    public Bitmap outBgBitmap;
    /**
     * 内背景图片
     */
    public Bitmap innerBgBitmap;

    public Rect outBounds;
    public Rect innerBounds;
    /**
     * 外背景资源id
     */
    public final int outBgResId = R.drawable.lucky_plate_bg_out;
    /**
     * 内背景资源id
     */
    public final int innerBgResId = R.drawable.lucky_plate_bg_inner;
    /**
     * 默认礼物资源id
     */
    public final int defaultGiftResId = R.drawable.chat_gift;

    public final int coinsIconResId = R.drawable.icon_coins_small;

    public final int wheelLineColor = Color.parseColor("#334C0074");

    public float textSize = 12;

    public DrawListener wheelDrawListener;

    public boolean started = false;

    public int itemCount = 0; //礼物数量

    /**
     * This is set in onDraw as 360 / itemCount, so 8 gifts give 45 degrees; startSpin multiplies
     * it by targetOffset to get the rotation delta.
     */
    public float sweepAngle = 0; //每个礼物区域的角度

    /**
     * This accumulates across spins, so each animation starts from the angle where the previous
     * one stopped.
     */
    public float currentRotation = 0; //当前旋转角度

    public ObjectAnimator rotateAnimator;

    public boolean animating = false;

    public boolean stopped = false;

    /**
     * After a spin ends, this is normalised into 0..itemCount-1.
     */
    public int currentIndex = 0; // 当前抽奖的礼物索引
    public int targetOffset = 0; // 本次旋转经过的扇区数

    /**
     * 礼物数据
     */
    public List<GiftItem> giftList = new ArrayList<>();

    public int outerRadius;

    public int centerOffset;

    public int innerRadius;

    public PlateListener turnPlateListener;

    public LuckyWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Posting this view as a Runnable schedules run() on the UI thread; removeCallbacks(this) in
     * setEnd or on detach cancels it if it has not yet fired.
     */
    @Override
    public void reset() {
        //300毫秒后执行run()
        this.postDelayed(this, 300);
    }

    @Override
    public boolean isSpinning() {
        return animating;
    }

    @Override
    public boolean isEnded() {
        return stopped;
    }

    /**
     * It returns null for an out-of-range index, and onDraw then falls back to the default gift
     * image and a "0" label.
     */
    public final GiftItem getGiftAt(int index) {
        if (index >= 0 && index < giftList.size()) {
            return giftList.get(index);
        } else {
            return null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopped = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
        setOnLuckyTurnPlateListener(null);
        clearAnimation();
        removeCallbacks(this);
        // Only the references are dropped; onDraw decodes the resource images again if the view is
        // reattached and given gifts.
        if (outBgBitmap != null) {
            outBgBitmap = null;
        }
        if (innerBgBitmap != null) {
            innerBgBitmap = null;
        }
        giftList.clear();
        itemCount = 0;
        setOnLuckyWheelDrawListener(null);
    }

    @Override
    public void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);

        this.canvas = canvas;

        // itemCount stays 0 until setGiftList runs, so no backgrounds are painted before that.
        if (itemCount == 0) {
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);

        //绘制外背景
        if (outBgBitmap == null) {
            // The resource bitmap is decoded only when no bitmap is set, so an image already
            // delivered by setWheelOutBgImg takes precedence.
            outBgBitmap = ImageUtils.decodeResourceBitmap(outBgResId);
        }
        canvas.drawBitmap(outBgBitmap, null, outBounds, bgPaint);

        //绘制内背景
        if (innerBgBitmap == null) {
            innerBgBitmap = ImageUtils.decodeResourceBitmap(innerBgResId);
        }
        canvas.drawBitmap(innerBgBitmap, null, innerBounds, bgPaint);

        // This outer save pairs with the final restore, so the centre translation and the
        // per-sector rotations do not carry over.
        canvas.save();

        //礼物图片画笔
        Paint bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);

        Paint wheelLinePaint = new Paint();
        wheelLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wheelLinePaint.setStrokeWidth(DensityUtil.dp(1.5f));
        wheelLinePaint.setAntiAlias(true);
        wheelLinePaint.setDither(true);
        wheelLinePaint.setColor(wheelLineColor);
        //画笔颜色，白色
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(DensityUtil.sp(textSize));
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        //计算每个礼物扇贝区域的角度
        sweepAngle = 360.0f / itemCount;
        //将画布的坐标轴中心点设置为圆心,默认在左上角
        canvas.translate(centerOffset, centerOffset);

        //当前旋转角度由视图自身的ROTATION属性体现,画布不另行旋转

        int giftImgWidth = DensityUtil.dp(47f);
        for (int i = 0; i < itemCount; i++) {
            //保存画布当前的状态(主要是角度数据)
            canvas.save();
            // Both branches turn half a sector, which puts the divider on the sector boundary; the
            // save/restore around it undoes that half turn before the gift is drawn.
            if(i == 0){
                canvas.rotate(sweepAngle / 2.0f);
            }else{
                canvas.rotate(sweepAngle / 2.0f);
            }

            canvas.drawLine(0, 0, 0, -outerRadius, wheelLinePaint);
            //恢复上一次保存状态
            canvas.restore();

            // The +giftImgWidth/2 and -giftImgWidth/2 terms cancel, so the image is a 47dp square
            // centred on x=0 whose top sits 20dp inside the inner radius.
            Rect rect = new Rect(0 - giftImgWidth / 2,
                    -(innerRadius) + DensityUtil.dp(20)+giftImgWidth / 2 - giftImgWidth / 2,
                    0 + giftImgWidth / 2,
                    -(innerRadius) + DensityUtil.dp(20)+giftImgWidth / 2 + giftImgWidth / 2);
            //画中心图片
            Bitmap giftBitmap = null;
            GiftItem giftItem = getGiftAt(i);
            if (giftItem != null) {
                giftBitmap = giftItem.getBitmap();
            }
            if (giftBitmap == null) {
                //默认图片
                giftBitmap = ImageUtils.decodeResourceBitmap(defaultGiftResId);
            }
            canvas.drawBitmap(giftBitmap, null, rect, bitmapPaint);

            //画数字
            int goldSpaceDP = DensityUtil.dp(3);
            int goldImgWidth = DensityUtil.dp(17f);
            String giftNum = "";
            GiftItem currentGiftItem = getGiftAt(i);
            if (currentGiftItem != null) {
                // Type 2 gifts get no coin label, but the canvas still turns one sector before
                // continue; otherwise every later gift would be drawn one sector behind.
                if(currentGiftItem.getType() == 2){
                    canvas.rotate(sweepAngle);
                    continue;
                }
                giftNum = currentGiftItem.getGold() + "";
            } else {
                giftNum = "0";
            }
            Rect textBounds = new Rect();
            textPaint.getTextBounds(giftNum, 0, giftNum.length(), textBounds);
            int wid = textBounds.width();

            // The coin icon, a 3dp gap and the text are treated as one unit of this width, centred
            // on x=0.
            int goldWidth = wid + goldSpaceDP + goldImgWidth;
            int goldHeight = Math.max(textBounds.height(), goldImgWidth);

            // The label is centred in the ring between the two radii and then moved 3dp toward the
            // centre. For example, an 18dp ring with a 17dp label leaves a gap of (18 - 17) / 2 =
            // 0 in integer maths.
            int spaceHeight = (outerRadius - innerRadius - goldHeight) / 2;
            int y = -innerRadius - spaceHeight - goldHeight/2 + DensityUtil.dp(3);
            Bitmap gold = ImageUtils.decodeResourceBitmap(coinsIconResId);
            Rect goldRect = new Rect(0 - goldWidth/2,
                    y - goldImgWidth/2,
                    0 - goldWidth/2 + goldImgWidth,
                    y + goldImgWidth/2);
            if(gold != null){
                canvas.drawBitmap(gold, null, goldRect, bitmapPaint);
            }

            // With CENTER alignment, x is the text's midpoint, placed one gap to the right of the
            // icon, and adding half the text height puts the baseline near the label's vertical
            // middle.
            canvas.drawText(giftNum, goldRect.right + goldSpaceDP + textBounds.width()/2f, y+textBounds.height()/2f, textPaint);

            //旋转画布到下一个扇区
            canvas.rotate(sweepAngle);

        }

        //恢复画布的状态
        canvas.restore();

    }

    /**
     * The size is always square. It is 292dp unless both specs are EXACTLY, in which case the
     * smaller side is used but never less than 292dp. For example, an exact 400x350 area in pixels
     * gives max(350, dp(292)).
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int defaultSize = DensityUtil.dp(292f);
        if(widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            defaultSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            defaultSize = defaultSize < DensityUtil.dp(292f) ? DensityUtil.dp(292f) : defaultSize;
        }

        //画布中心点偏移距离为边长的一半
        centerOffset  = defaultSize/2;
        //保存
        setMeasuredDimension(defaultSize, defaultSize);
        // 外圆半径
        outerRadius = centerOffset;

        outBounds = new Rect(0, 0, outerRadius * 2, outerRadius * 2);
        // 内圆半径
        innerRadius = outerRadius - DensityUtil.dp(18f);

        innerBounds = new Rect(centerOffset - innerRadius,
                centerOffset - innerRadius,
                centerOffset + innerRadius,
                centerOffset + innerRadius);

    }

    /**
     * This marks every non-null gift as highlighted and posts a WheelRefreshTask for this panel;
     * postInvalidate then requests a redraw.
     */
    @Override
    public void run() {
        started = true;
        post(new WheelRefreshTask(this));
        for (GiftItem giftItem : giftList) {
            if (giftItem != null) {
                giftItem.setHighlighted(started);
            }
        }
        postInvalidate();
    }

    /**
     * The running animator is ended only when mayInterruptIfRunning is true. The state flags, the
     * result listener and any pending run() are cleared in every case.
     */
    @Override
    public void setEnd(boolean mayInterruptIfRunning) {
        //结束状态
        animating = false;
        stopped = true;
        if(mayInterruptIfRunning && rotateAnimator != null){
            rotateAnimator.end();
        }
        setOnLuckyTurnPlateListener(null);
        clearAnimation();
        removeCallbacks(this);
    }

    /**
     * Each gift is bound to this view and starts loading its image. Null entries are kept and
     * counted in itemCount, and onDraw draws them with default content.
     */
    @Override
    public void setGiftList(List<GiftItem> list) {
        giftList.clear();
        giftList.addAll(list);
        for (GiftItem giftItem : giftList) {
            if (giftItem != null) {
                giftItem.setPlateView(this);
                giftItem.loadImage();
            }
        }
        itemCount = list.size();
    }

    @Override
    public void setOnLuckyTurnPlateListener(PlateListener listener) {
        this.turnPlateListener = listener;
    }

    @Override
    public void setOnLuckyWheelDrawListener(DrawListener turnPlateListener) {
        this.wheelDrawListener = turnPlateListener;
    }

    /**
     * An empty URL is ignored and a failed load keeps the current bitmap. A successful load only
     * replaces the field, so the image appears on the next onDraw.
     */
    @Override
    public void setWheelInnerBgImg(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            DeviceUtils.loadImage(imgUrl, new ImageUtils.ImageLoadCallback() {
                @Override
                public void onSuccess(String url, View view, Bitmap bitmap) {
                    innerBgBitmap = bitmap;
                }

                @Override
                public void onFailure(String url, View view, ImageLoadError error) {
                }
            });
        }
    }

    @Override
    public void setWheelOutBgImg(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            DeviceUtils.loadImage(imgUrl, new ImageUtils.ImageLoadCallback() {
                @Override
                public void onSuccess(String url, View view, Bitmap bitmap) {
                    outBgBitmap = bitmap;
                }

                @Override
                public void onFailure(String url, View view, ImageLoadError error) {
                }
            });
        }
    }

    /**
     * A call is ignored for an out-of-range index or while a spin is running; with no gifts set,
     * itemCount is 0 and every index is rejected.
     */
    @Override
    public void startSpin(int index, boolean isMicSpin) {
        // 检查index是否在合法范围内
        if (index < 0 || index >= itemCount  || animating) {
            return;
        }
        // 计算从当前指针停留的位置到目标扇区的经过扇区数量
        targetOffset = (currentIndex - index);
        targetOffset = targetOffset + ((int) (Math.random() * 2) + 1) * itemCount;
        if (targetOffset < 6) {
            targetOffset += itemCount;
        }
        if (targetOffset < 16) {
            targetOffset += 3 * itemCount;
        }

        //属性动画
        rotateAnimator = ObjectAnimator.ofFloat(this, View.ROTATION,
                currentRotation, currentRotation + (sweepAngle) * targetOffset);

        //监听
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                //取消状态
                LuckyWheelView.this.animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //结束后的角度
                LuckyWheelView.this.animating = false;
                // This adds the same delta used as the animation's end value, so currentRotation
                // matches the view's final ROTATION.
                currentRotation = currentRotation + (sweepAngle) * targetOffset;
                //更新当前指针的礼物索引位置
                currentIndex = (currentIndex - targetOffset) % itemCount;
                // Java's % keeps the sign of the dividend, so the first step can be negative.
                // Adding 1000 * itemCount makes it non-negative before the second modulo. For
                // example, (2 - 37) % 8 = -3, and (8000 - 3) % 8 = 5.
                currentIndex = (1000 * itemCount + currentIndex) % itemCount;
                if (turnPlateListener != null) {
                    GiftItem giftItem = getGiftAt(currentIndex);
                    turnPlateListener.onGiftResult(giftItem);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                LuckyWheelView.this.animating = true;
                if (turnPlateListener != null) {
                    turnPlateListener.onSpinBegin();
                }
            }
        });

        //动画时长
        rotateAnimator.setDuration(isMicSpin ? 700 : 2000);
        //先加速后减速
        rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimator.start();

        // Clearing stopped makes isEnded report false again once a new spin has started.
        this.stopped = false;
    }
}
