/*
 * Flies single-line text chips across the view in randomly chosen rows, as a repeating stream of
 * messages. A main-looper handler drives everything. A message with what 1 carries text to show,
 * and a message with what 2 carries the previous text, which is mapped to the entry rowNum places
 * later in the barrage_content array. Each message builds a TextView, waits for a free row, adds
 * and animates the view, then schedules the next message 1 second before the animation ends. The
 * chain continues until clearBarrages removes pending messages. itemViews and rowIndexes grow in
 * step, one entry per chip.
 */
package com.app.audio.match;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.livesdk.R;

import app.chance.LocaleUtil;
import app.core.stream.match.BarrageAnimatorListener;
import app.core.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BarrageView extends FrameLayout {

    public          Context        context;
    public          List<TextView> itemViews;    //存储弹幕View
    /**
     * Parallel to itemViews: entry i is the row of chip i, so the row search can read itemViews at
     * the same index.
     */
    public          LinkedList     rowIndexes;    //存储每一行的下标 rowIndex
    public          int            screenWidth; //屏幕宽度
    /**
     * Must be positive because the row pick takes a remainder by it. It is also the step used to
     * advance through contents.
     */
    public          int            rowNum = 2;  //弹幕行数
    /**
     * Divides the travel distance when computing the duration, so it must not be zero; a larger
     * value gives a shorter, faster flight.
     */
    public          int            speedRatio = 5; //与速度正相关的比例值
    public          int            direction = 2; //弹幕飞行方向：1 从左到右，2 从右到左
    public          String[]       contents;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        Float density = DensityUtil.density;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        itemViews = new ArrayList<>();
        rowIndexes = new LinkedList();

        // Right-to-left layouts fly chips left to right (1); other layouts fly right to left (2).
        if (LocaleUtil.isRtlLayout()) {
            direction = 1;
        } else {
            direction = 2;
        }
        contents = getResources().getStringArray(R.array.barrage_content);
    }

    //弹幕属性
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public void setSpeedRatio(int speedRatio) {
        this.speedRatio = speedRatio;
    }

    public void clearBarrages() {
        // Dropping every pending message stops the self-scheduling chain, since each message posts
        // the next one.
        handler.removeCallbacksAndMessages(null);
        if (itemViews == null) return;
        itemViews.clear();
        if (rowIndexes == null) return;
        rowIndexes.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //初始化弹幕的位置
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                // Chips with no left margin start fully off screen at the edge they enter from.
                // For example, with screenWidth 1080 and a 300 px wide chip, direction 2 lays it
                // out at 1080..1380 and direction 1 lays it out at -300..0; topMargin picks the
                // row.
                if (layoutParams.leftMargin<=0 && direction==2) {
                    child.layout(screenWidth, layoutParams.topMargin, screenWidth + child.getMeasuredWidth(), layoutParams.topMargin + child.getMeasuredHeight());
                } else if (layoutParams.leftMargin <= 0 && direction == 1) {
                    child.layout(-child.getMeasuredWidth(), layoutParams.topMargin, 0, layoutParams.topMargin + child.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //1.获得弹幕内容 msg
            String barrageContent = "";
            // If what is neither 1 nor 2, or the previous text is not found in contents, the chip
            // gets an empty string.
            if (msg.what == 1) {
                barrageContent = (String) msg.obj;
            } else if (msg.what == 2) {
                String content = (String) msg.obj;
                //对非第一次消息进行处理
                for (int i=0; i<contents.length; i++) {
                    if (TextUtils.equals(content, contents[i])) {
                        // The index wraps by subtracting the length once, so this assumes rowNum
                        // is at most contents.length. With 5 entries and rowNum 2, previous index
                        // 4 gives 6, which wraps to index 1.
                        barrageContent = (i+rowNum)<contents.length?contents[i+rowNum]:contents[i+rowNum-contents.length];
                        break;
                    }
                }

            }
            //2.创建弹幕view
            TextView oneBarrage = new TextView(context);
            oneBarrage.setLines(1);
            oneBarrage.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
            oneBarrage.setTextColor(getResources().getColor(R.color.white));
            oneBarrage.setBackgroundResource(R.drawable.bg_item_pinch_match);
            oneBarrage.setText(barrageContent);
            oneBarrage.setPadding(DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 8));

            //获得布局的宽和高
            oneBarrage.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Measuring with UNSPECIFIED gives the chip's natural single-line size including
            // padding. That size sets its layout width, row spacing and travel distance.
            int viewHeight = oneBarrage.getMeasuredHeight();
            int viewWidth = oneBarrage.getMeasuredWidth();

            //3.选取空闲弹道
            Random random = new Random();
            //选取随机行

            int rowIndex = random.nextInt(100) % rowNum;
            while (true) {
                boolean isWaiting = false;
                //找该行最后一条弹幕
                int l = rowIndexes.size();
                int index = -1;
                // Scans from the end to find the most recently placed chip in the candidate row.
                for (int j = l - 1; j >= 0; j--) {
                    if (rowIndex == (int) rowIndexes.get(j)) {
                        index = j;
                        break;
                    }
                }

                //找最前面有没有剩余
                if (index != -1) {
                    TextView prev = itemViews.get(index);
                    float x = prev.getX();
                    // The row is busy while that chip has not fully cleared its starting edge.
                    // Left to right: with screenWidth 1080, x 900 and width 300, 180 < 300, so the
                    // row is busy. In right-to-left layouts a negative x means it is still partly
                    // off the left edge.
                    isWaiting = LocaleUtil.isRtlLayout() ? x < 0 : screenWidth - x < prev.getWidth();
                }

                //该行空闲 则退出循环
                if (!isWaiting) {
                    rowIndexes.add(rowIndex);
                    break;
                }

                //该行不空闲 随机换一行 继续找！
                rowIndex = random.nextInt(100) % rowNum;
            }

            //4.布局调整
            LayoutParams layoutParams = new LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dpToPx(context, 36);
            // The row offset is rowIndex times chip height plus 36 dp. With a height of 100 px and
            // 108 px of margin, row 1 sits at 208 px.
            layoutParams.topMargin = rowIndex * (viewHeight + margin);
            oneBarrage.setLayoutParams(layoutParams);
            addView(oneBarrage);

            //5、播放动画
            ViewPropertyAnimator viewPropertyAnimator = null;
            int duration=0;
            // Direction must be 1 or 2 for an animator to be created.
            if (direction == 2) {
                viewPropertyAnimator = oneBarrage.animate().translationXBy(-(screenWidth + viewWidth+80));
                // Integer arithmetic: screenWidth 1080 and viewWidth 300 give 1460 / 5 * 20 = 5840
                // ms.
                duration = (screenWidth + viewWidth+80) / speedRatio * 20;
            } else if (direction ==  1) {
                viewPropertyAnimator = oneBarrage.animate().translationXBy(screenWidth + viewWidth);
                // This uses the same duration formula as direction 2, although the chip travels 80
                // px less.
                duration = (screenWidth + viewWidth+80) / speedRatio * 20;
            }
            viewPropertyAnimator.setDuration(duration);
            viewPropertyAnimator.setInterpolator(new LinearInterpolator());
            viewPropertyAnimator.start();
            viewPropertyAnimator.setListener(new BarrageAnimatorListener(BarrageView.this,oneBarrage));

            //在动画结束前1秒发送下一条弹幕的消息
            Message message = Message.obtain();
            message.obj = barrageContent;
            message.what = 2;
            // For a 5840 ms flight, the next chip is posted at 4840 ms. Handler treats a negative
            // delay as zero, so flights under 1 second post the next chip immediately.
            handler.sendMessageDelayed(message, duration - 1000);

            //6记录当前弹幕
            itemViews.add(oneBarrage);

        }
    };

}
