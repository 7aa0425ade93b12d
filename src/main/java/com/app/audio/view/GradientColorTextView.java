/*
 * A text view that draws its text with a horizontal two-colour gradient running across the view's
 * measured width, from startColor at the left edge to endColor at the right. onDraw does not call
 * the superclass, so this replaces the default text drawing.
 */
package com.app.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {
    public LinearGradient gradient;
    public Paint paint;
    public int viewWidth = 0;
    public Rect textBounds = new Rect();
    public int startColor = 0xFFF1C060;  //渐变初始颜色
    public int endColor = 0xFFDA9B41;  //渐变结束颜色

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = this.getMeasuredWidth();// 获取textView宽度
        paint = this.getPaint();
        String text = this.getText().toString();//获取文本
        paint.getTextBounds(text, 0, text.length(), textBounds); //计算当前的文本轮廓
        // The gradient is rebuilt on every draw, so it follows the current width and picks up any
        // change to startColor or endColor at the next redraw.
        gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{startColor, endColor},
                null, Shader.TileMode.REPEAT);
        paint.setShader(gradient); //设置渐变
        // Centres the measured text bounds using integer division; for example, a width of 200 and
        // text bounds of 80 give an x of 60.
        float textWidth = getMeasuredWidth() / 2 - textBounds.width() / 2;
        int y = getMeasuredHeight() / 2;
        canvas.drawText(text, textWidth, y + textBounds.height() / 2, paint);
    }
}
