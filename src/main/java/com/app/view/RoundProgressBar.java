/*
 * A circular progress view whose colours, sizes, style and start angle come from the
 * RoundProgressBar styleable. onSizeChanged prepares the shared paint's cap, typeface, text size
 * and vertical text offset, and decodes the centre bitmap. onDraw reuses that single Paint,
 * reconfiguring it for each layer in turn. The layers are: the background ring; then a centre
 * bitmap, or a filled disc when backColor is set; then the centred text; and last the progress
 * arc. The arc is drawn in one of four styles. setProgress and setCentreDrawableId request redraws
 * with postInvalidate, while the other setters only store their value.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.app.livesdk.R;

public class RoundProgressBar extends View {
    /**
     * 画笔对象
     */
    public Paint paint = new Paint();

    /**
     * 圆环背景颜色
     */
    public int circleColor;

    /**
     * 圆环进度条颜色
     */
    public int circle1ProgressColor;

    /**
     * 圆环进度条颜色
     */
    public int circle2ProgressColor;

    /**
     * 中间进度百分比字符串的颜色
     */
    public int textColor;

    /**
     * 中间进度百分比字符串的字体
     */
    public float textSize;

    /**
     * 中间进度百分比字符串的字体
     * 0-普通 1-加粗 2-斜体
     */
    public int textStyle;
    /**
     * 圆环调试宽度
     */
    public float roundWidth;

    /**
     * 起始圆弧
     */
    public int startAngle;

    /**
     * 圆环最大进度
     */
    public int max;

    /**
     * 第一段进度的大
     */
    public int stepMax;

    /**
     * 圆环当前进度
     */
    public int progress;

    /**
     * 是否显示中间的进度
     */
    public boolean textIsDisplayable;

    /**
     * 圆中中间渐变色
     */
    public int[] gradientColors;

    /**
     * 进度绘制样式
     */
    public int style;

    /**
     * 圆中间显示的图片
     */
    public int centreDrawableId;
    /**
     * Decoded from centreDrawableId; when it is null, onDraw fills the centre with backColor
     * instead.
     */
    public Bitmap centreBitmap;

    /**
     * 自定义字体
     */
    public Typeface typeface;

    /**
     * 圆环的背景
     */
    public int backColor;

    /**
     * 明确进度底端文本
     */
    public String progressText;

    /**
     * Y轴补偿值
     */
    public float textOffset;


    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        circle1ProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_round1ProgressColor, Color.GREEN);
        circle2ProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_round2ProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textProgressColor, Color.GREEN);
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textProgressSize, 20);
        textStyle = mTypedArray.getInt(R.styleable.RoundProgressBar_textStyle, 0);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        // Defaults to the max value read on the line above.
        stepMax = mTypedArray.getInteger(R.styleable.RoundProgressBar_stepMax, max);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        // -90 degrees puts the arc's start at twelve o'clock.
        startAngle = mTypedArray.getInt(R.styleable.RoundProgressBar_startAngle, -90);
        // 0 means no filled centre is drawn.
        backColor = mTypedArray.getColor(R.styleable.RoundProgressBar_backColor, 0);
        centreDrawableId = mTypedArray.getResourceId(R.styleable.RoundProgressBar_backDrawable, 0);
        mTypedArray.recycle();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        gradientColors = new int[]{Color.BLACK, Color.WHITE};

        Shader mSweepGradient = new SweepGradient(w / 2, h / 2, gradientColors, null);
        Shader mLinearGradient = new LinearGradient(0, 0, w, h, gradientColors, null, Shader.TileMode.CLAMP);

        //设置画笔帽为圆形
        Paint.Cap cap = Paint.Cap.ROUND;
        paint.setStrokeCap(cap);

        //获取图片
        centreBitmap = BitmapFactory.decodeResource(getResources(), centreDrawableId);

        // textStyle 0, 1 and 2 match Typeface.NORMAL, BOLD and ITALIC.
        typeface = Typeface.create(Typeface.DEFAULT, textStyle);

        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this is the glyph box's centre relative to
        // the baseline. With ascent -30 and descent 8 it is -11, and drawing at centre + 11
        // centres the text vertically. It is recomputed only on size changes.
        textOffset = (fm.ascent + fm.descent) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the x and y of the centre come from the width alone.
        int centre = getWidth() / 2;//获取中心点
        // The stroke straddles the path, so half of it is inside; width 200 and roundWidth 10 give
        // centre 100 and radius 95, so the ring's outer edge touches the view edge.
        int radius = (int) (centre - roundWidth / 2);//圆环内部半径
        paint.setColor(circleColor);//设置圆环背景颜色
        paint.setStyle(Paint.Style.STROKE);//设置样式为空心圆
        paint.setStrokeWidth(roundWidth);//设置圆环线条宽度
        paint.setAntiAlias(true);//抗锯齿

        //绘制进度条背景
        canvas.drawCircle(centre, centre, radius, paint);

        //绘制中间图片,有多余空间补充背景
        if (centreBitmap != null) {
            // With centre 100 and roundWidth 10, this is 91, so the bitmap fills a 182 px square
            // inside the ring.
            int centreRadius = (int) (centre - roundWidth + 1);//中间图片内接圆半径
            RectF oval = new RectF(centre - centreRadius, centre - centreRadius, centre
                    + centreRadius, centre + centreRadius);//中间图片内接正方形

            paint.setColor(Color.WHITE);
            canvas.drawBitmap(centreBitmap, null, oval, paint);
            // Restores the ring colour after the bitmap draw.
            paint.setColor(circleColor);//设置圆环背景颜色
        } else if (backColor != 0) {
            paint.setAntiAlias(true);//消除锯齿
            paint.setColor(backColor);
            paint.setStyle(Paint.Style.FILL);//设置样式为实心圆
            canvas.drawCircle(centre, centre, radius, paint);
        }

        // 绘制进度文本
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        // Truncated to a whole percent; progress 33 of max 200 is 16.5, which shows as 16.
        int percent = (int) (((float) progress / (float) max) * 100);//百分比
        String text = null;
        // A non-empty progressText replaces the percentage.
        if(TextUtils.isEmpty(progressText)){
            text = percent + "%";
        }else {
            text = progressText;
        }
        float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // Only styles 0 and 2 show text; styles 1 and 3 draw the arc alone.
        if (textIsDisplayable && percent >= 0 && (style == 0 || style == 2)) {
            //显示进度百分数字符串
            canvas.drawText(text, centre - textWidth / 2, centre - textOffset, paint);
        }

        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        //画进度
        if(percent <= stepMax){
            paint.setColor(circle1ProgressColor);  //设置进度的颜色
        }else {
            paint.setColor(circle2ProgressColor);  //设置进度的颜色
        }


        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre
                + radius);//绘制进度圆弧外接正方形

        switch (style) {
            case 0: //圆环中间转动
                paint.setStyle(Paint.Style.STROKE);
                // Progress 99 of 100 gives 356.4, which is snapped to a full 360 so a nearly
                // complete ring closes.
                float sweep = progress * 360.0F / max;
                if (sweep >= 356) {
                    sweep = 360;
                }
                //圆弧从起始角度开始画
                canvas.drawArc(oval, startAngle, sweep, false, paint);  //根据进度画圆弧
                break;
            case 1: //实心圆形
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            case 2: //百分比外显式转动
                paint.setStyle(Paint.Style.STROKE);
                float sweep1 =  progress * 360.0F / max;
                if (sweep1 >= 356) {
                    sweep1 = 360;
                }
                //圆弧从起始角度开始画
                canvas.drawArc(oval, startAngle, -sweep1, false, paint);  //根据进度画圆弧
                break;
            case 3: //剩余转动
                paint.setStyle(Paint.Style.STROKE);
                float sweep2 =  progress * 360.0F / max;
                if (sweep2 >= 356) {
                    sweep2 = 360;
                }
                //圆弧从起始角度开始画
                canvas.drawArc(oval, startAngle, 360 - sweep2, false, paint);  //根据进度画圆弧
                break;
        }
    }

    public void setTextStr(String text){
        this.progressText = text;
    }

    /**
     * 设置当前进度
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            // Negative values are rejected, while values over max are clamped below.
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        // After the clamp this always holds, so every accepted value is stored.
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate lets this be called from a non-UI thread.
            postInvalidate();
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }

        // Takes effect at the next redraw; no invalidate is requested here.
        this.max = max;
    }

    public int getCircleColor() {

        return circleColor;
    }

    public void setCircleColor(int circleColor) {

        // Colour, text size and ring width setters only store the value; the view shows it at its
        // next redraw.
        this.circleColor = circleColor;
    }

    public int getCircle1ProgressColor() {
        return circle1ProgressColor;
    }

    public void setCircle1ProgressColor(int circle1ProgressColor) {
        this.circle1ProgressColor = circle1ProgressColor;
    }

    public int getCircle2ProgressColor() {
        return circle2ProgressColor;
    }

    public void setCircle2ProgressColor(int circle2ProgressColor) {
        this.circle2ProgressColor = circle2ProgressColor;
    }

    public int getTextColor() {

        return textColor;
    }

    public void setTextColor(int textColor) {

        this.textColor = textColor;
    }

    public float getTextSize() {

        return textSize;
    }

    public void setTextSize(float textSize) {

        this.textSize = textSize;
    }

    public float getRoundWidth() {

        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {

        this.roundWidth = roundWidth;
    }

    public synchronized int getProgress() {
        return progress;
    }


    public int getCentreDrawableId() {
        return centreDrawableId;
    }

    public void setCentreDrawableId(int centreDrawableId) {
        // Decodes and redraws only when the id actually changes.
        if (this.centreDrawableId != centreDrawableId) {
            this.centreDrawableId = centreDrawableId;
            centreBitmap = BitmapFactory.decodeResource(getResources(), centreDrawableId);
            postInvalidate();
        }
    }
}
