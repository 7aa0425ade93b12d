/*
 * Circular progress view drawn entirely on a canvas. The constructor reads colors, sizes, limits
 * and style from XML attributes. onSizeChanged then decodes the centre bitmap, builds the typeface
 * and measures the text offset. onDraw uses these to paint the ring, an optional centre bitmap or
 * fill, the percentage or a custom string, and the progress arc: a clockwise ring for style 0, a
 * pie for 1, a counter-clockwise ring for 2. The progress and max accessors share one lock.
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

import com.app.chatview.R;

public class ChatRoundProgressBar extends View {
    /**
     * 画笔对象
     */

    public Paint paint;

    /**
     * 圆环的颜色
     */

    public int circleColor;

    /**
     * 圆环进度的颜色1
     */

    public int circle1ProgressColor;

    /**
     * 圆环进度的颜色2
     */

    public int circle2ProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */

    public int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */

    public float textSize;

    /**
     * 字体的风格
     */
    public int textStyle;

    /**
     * 圆环的宽度
     */

    public float roundWidth;

    /**
     * 最大进度
     */

    public int max;

    /**
     * 分界最大进度
     */

    public int stepMax;

    /**
     * 当前进度
     */

    public int progress;

    /**
     * 是否显示中间的进度
     */

    public boolean textIsDisplayable;

    /**
     * 进度的风格
     */
    public int progressStyle;

    /**
     * 起始角度
     */
    public int startAngle;

    /**
     * 间整圈的背景颜色
     */
    public int backColor;

    /**
     * 中心背景图的id
     */
    public int centreDrawableId;

    /**
     * 中心背景图
     */
    public Bitmap centreBitmap;

    /**
     * 需要显示的字符串
     */
    public String textStr;

    /**
     * 文字使用的字体
     */
    public Typeface textTypeface;

    /**
     * 文字Y轴偏移量
     */
    public float textOffsetY;

    /**
     * 渐变色
     */
    public int[] gradientColors;

    @SuppressWarnings("deprecation")
    public ChatRoundProgressBar(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0 so attributes are read in one place.
        this(context, attrs, 0);

    }

    @SuppressWarnings("deprecation")
    public ChatRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // One Paint is shared by every drawing step, so each step in onDraw sets the style, color
        // and stroke width it needs before drawing.
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ChatRoundProgressBar);

        //获取自定义属性和默认值

        circleColor = mTypedArray.getColor(R.styleable.ChatRoundProgressBar_chatroundColor, Color.RED);
        circle1ProgressColor = mTypedArray.getColor(R.styleable.ChatRoundProgressBar_chatround1ProgressColor, Color.GREEN);
        circle2ProgressColor = mTypedArray.getColor(R.styleable.ChatRoundProgressBar_chatround2ProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.ChatRoundProgressBar_chattextProgressColor, Color.GREEN);
        textSize = mTypedArray.getDimension(R.styleable.ChatRoundProgressBar_chattextProgressSize, 20);
        textStyle = mTypedArray.getInt(R.styleable.ChatRoundProgressBar_chattextStyle, 0);
        roundWidth = mTypedArray.getDimension(R.styleable.ChatRoundProgressBar_chatroundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.ChatRoundProgressBar_chatmax, 100);
        // The default is the max just read, so this line must stay after it.
        stepMax = mTypedArray.getInteger(R.styleable.ChatRoundProgressBar_chatstepMax, max);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.ChatRoundProgressBar_chattextIsDisplayable, true);
        progressStyle = mTypedArray.getInt(R.styleable.ChatRoundProgressBar_chatstyle, 0);
        // -90 starts arcs at twelve o'clock, since canvas angles run clockwise from three o'clock.
        startAngle = mTypedArray.getInt(R.styleable.ChatRoundProgressBar_chatstartAngle, -90);
        backColor = mTypedArray.getColor(R.styleable.ChatRoundProgressBar_chatbackColor, 0);
        centreDrawableId = mTypedArray.getResourceId(R.styleable.ChatRoundProgressBar_chatbackDrawable, 0);
        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Pulls the radius in by half the stroke so the ring, which is stroked on its centre line,
        // stays inside the view. For example, width 100 and roundWidth 10 give centre 50, radius
        // 45 and a stroke from 40 to 50. Only the width is used, so the circle sits at (centre,
        // centre) whatever the height.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true); //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        // A centre bitmap wins over backColor. It is scaled into a square of half-side centre -
        // roundWidth + 1, which is 41 in the example above. That reaches 1 pixel past the ring's
        // inner edge at 40, so the bitmap covers it.
        if (centreBitmap != null) {
            //中心小圆环的半径
            int chatbackRound = (int) (centre - roundWidth + 1);

            //中心圆环的画布
            RectF chatbackRectF = new RectF(centre - chatbackRound, centre - chatbackRound, centre + chatbackRound, centre + chatbackRound);
            // Opaque white keeps a translucent circleColor's alpha from fading the bitmap.
            paint.setColor(Color.WHITE);
            canvas.drawBitmap(centreBitmap, null, chatbackRectF, paint);
            paint.setColor(circleColor);
        } else if (backColor != 0) {
            //画间隙部分颜色
            paint.setAntiAlias(true);
            paint.setColor(backColor);
            paint.setStyle(Paint.Style.FILL);
            // Uses the same radius as the ring and is drawn after it, so the fill also covers the
            // ring's inner half.
            canvas.drawCircle(centre, centre, radius, paint); //画小圆圈，内切圈
        }

        /**
         * 画进度百分比
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        if (textTypeface != null) {
            paint.setTypeface(textTypeface);
        }
        // Truncates toward zero: progress 33 of max 200 is 16.5, so 16. With max 0, setProgress
        // holds progress at 0, 0f/0f is NaN and the cast gives 0.
        int percent = (int) (((float) progress / (float) max) * 100); //当前百分比
        // A non-empty textStr replaces the percentage.
        String text = textStr;
        if (TextUtils.isEmpty(text)) {
            text = percent + "%";
        }
        float textWidth = paint.measureText(text);   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        if (textIsDisplayable && percent >= 0 && (progressStyle == 0 || progressStyle == 2)) {
            // textOffsetY is (ascent + descent) / 2 and normally negative, so subtracting it
            // lowers the baseline and centres the glyphs. For example, ascent -20 and descent 6
            // give -7, putting the baseline at centre + 7.
            canvas.drawText(text, centre - textWidth / 2, centre - textOffsetY, paint);
        }



        /**
         * 画圆弧 ，画圆环的进度
         *
         */
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        //进度颜色
        if (percent <= stepMax) {
            // stepMax is compared with the percentage, not raw progress. With max 200 and stepMax
            // 60, progress 130 is 65% and takes the second color.
            paint.setColor(circle1ProgressColor);
        } else {
            paint.setColor(circle2ProgressColor);
        }

        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); //用于定义的圆弧的形状和大小的界限

        // Any other style draws no arc and, per the check above, no text.
        switch (progressStyle) {
            case 0:
                //圆环的样式
                paint.setStyle(Paint.Style.STROKE);
                // The sweep is progress scaled to degrees, and from 356 up it snaps to a full 360.
                // With max 100, progress 99 gives 356.4 degrees and so draws a closed ring.
                float out = (this.progress * 360.0f) / max;
                if (out >= 356f) {
                    out = 360F;
                }
                canvas.drawArc(oval, startAngle, out, false, paint);  //根据进度画圆弧
                break;
            case 1:
                //圆饼的样式
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Integer math truncates the sweep, e.g. progress 1 of max 7 gives 51 degrees.
                // useCenter true draws a wedge, and progress 0 draws nothing.
                if (progress != 0)
                    canvas.drawArc(oval, startAngle, 360 * progress / max, true, paint);  //根据进度画圆弧
                break;
            case 2:
                //空心圆环的样式
                paint.setStyle(Paint.Style.STROKE);
                float out1 = (this.progress * 360.0f) / max;
                if (out1 >= 356f) {
                    out1 = 360F;
                }
                // The negative sweep runs the arc counter-clockwise from startAngle.
                canvas.drawArc(oval, startAngle, -out1, false, paint);  //根据进度画圆弧
                break;
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gradientColors = new int[]{Color.BLACK, Color.WHITE};
        SweepGradient sweepGradient = new SweepGradient(w / 2, h / 2, gradientColors, null);
        LinearGradient linearGradient = new LinearGradient(0, 0, w, h, gradientColors, null, Shader.TileMode.CLAMP);
        // Round caps stay on the shared paint and give the ring arcs rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Re-decoded on every size change even though the result does not depend on size;
        // setCentreDrawableId decodes it too.
        centreBitmap = BitmapFactory.decodeResource(getResources(), centreDrawableId);
        // textStyle follows the Typeface style constants: 0 normal, 1 bold, 2 italic, 3 bold
        // italic.
        this.textTypeface = Typeface.create(Typeface.DEFAULT, textStyle);
        paint.setStrokeWidth(0);
        paint.setTextSize(textSize);
        if (textTypeface != null) {
            paint.setTypeface(textTypeface);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Measured with the same size and typeface that onDraw uses. A later setTextSize is not
        // reflected here until the next size change.
        textOffsetY = (fm.ascent + fm.descent) / 2;
    }

    /**
     * 获取最大进度.需要同步
     */

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */

    public synchronized void setProgress(int progress) {
        // Negative progress throws, and anything above max is clamped: with max 100,
        // setProgress(150) stores 100.
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate schedules the redraw on the UI thread, so this can be called from any
            // thread.
            postInvalidate();
        }

    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置最大进度
     */

    public synchronized void setMax(int max) {
        // Re-clamps the current progress to the new max but does not redraw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        if (progress > max) {
            progress = max;
        }
    }

    /**
     * 获得进度色
     */
    public int getCircle1ProgressColor() {
        return circle1ProgressColor;
    }

    /**
     * 设置进度色
     */
    public void setCircle1ProgressColor(int circle1ProgressColor) {
        this.circle1ProgressColor = circle1ProgressColor;
    }


    /**
     * 获得进度色
     */
    public int getCircle2ProgressColor() {
        return circle2ProgressColor;
    }

    /**
     * 设置进度色
     */
    public void setCircle2ProgressColor(int circle2ProgressColor) {
        this.circle2ProgressColor = circle2ProgressColor;
    }

    /**
     * 获得中心背景图的id
     */
    public int getCentreDrawableId() {
        return centreDrawableId;
    }

    /**
     * 设置中心背景图的id
     */
    public void setCentreDrawableId(int centreDrawableId) {
        // An unchanged id skips decoding. A new id is decoded on the calling thread and the redraw
        // is posted.
        if (this.centreDrawableId != centreDrawableId) {
            this.centreDrawableId = centreDrawableId;
            centreBitmap = BitmapFactory.decodeResource(getResources(), centreDrawableId);
            postInvalidate();
        }
    }

    /**
     * 获取圆环的颜色
     */
    public int getCircleColor() {
        return circleColor;
    }

    /**
     * 设置圆环的颜色
     */
    public void setCircleColor(int circleColor) {
        // Like the other color, width and text setters, this only stores the value, which appears
        // at the next redraw.
        this.circleColor = circleColor;
    }

    /**
     * 获取进度的宽度
     */

    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * 设置进度的宽度
     */

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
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

    public void setTextStr(String textStr) {
        // Null or empty restores the percentage text.
        this.textStr = textStr;
    }

}
