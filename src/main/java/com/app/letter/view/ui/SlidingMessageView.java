/*
 * Horizontal scroll row that hides a delete view off one side and snaps open or shut when the
 * finger lifts. onMeasure looks up the delete view once, and onLayout takes its width as menuWidth
 * and scrolls to the closed position. On release, the row opens or closes depending on whether the
 * scroll has passed half of menuWidth. Right-to-left layouts mirror the positions: closed is
 * menuWidth and open is 0. The listener hears every down and move, and each release that opens the
 * row.
 */
package com.app.letter.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.app.livesdk.R;

import app.chance.LocaleUtil;

public class SlidingMessageView extends HorizontalScrollView {

    public View deleteView;
    public int menuWidth;
    public boolean opened = false;
    public boolean deleteViewFound = false;

    public OnSlidingButtonListener buttonListener = null;

    public SlidingMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.deleteView = null;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void close() {
        // Does nothing unless the row is open; otherwise it scrolls back to the closed position
        // for the current layout direction.
        if (!opened) {
            return;
        }

        if (LocaleUtil.isRtlLayout()) {
            smoothScrollTo(menuWidth, 0);
        } else {
            smoothScrollTo(0, 0);
        }

        opened = false;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //获取要滑出屏幕的编辑按钮的宽度
        menuWidth = deleteView.getWidth();

        if (LocaleUtil.isRtlLayout()) {
            scrollTo(menuWidth, 0);
        } else {
            scrollTo(0, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //在所有子控件添加到ScrollView中，即解析布局文件之后调用
        if (!deleteViewFound) {
            deleteView = findViewById(R.id.txt_delete);
            deleteViewFound = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //拦截OnTouch事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // buttonListener must be set before touches arrive, since it is called without a
                // null check.
                buttonListener.onSlidingMoved(this);
                return super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //实现contentscrollview的滑动效果
                if (LocaleUtil.isRtlLayout()) {
                    // In RTL the row rests at menuWidth, so scrolling toward 0 opens it. With
                    // menuWidth 120, a release at scrollX 50 (at most 60) opens the row, while a
                    // release at 80 closes it.
                    if (getScrollX() <= menuWidth / 2) {
                        //如果滑动超过了delete的一半,则滚到0处
                        smoothScrollTo(0, 0);
                        opened = true;
                        buttonListener.onSlidingOpened(this);
                    } else {
                        //否则滚到原始位置
                        smoothScrollTo(menuWidth, 0);
                        opened = false;
                    }
                } else {
                    // With menuWidth 120, a release at scrollX 60 or more opens the row to 120;
                    // anything below snaps back to 0.
                    if (getScrollX() >= menuWidth / 2) {
                        //如果滑动超过了delete的一半,则滚到最边
                        smoothScrollTo(menuWidth, 0);
                        opened = true;
                        buttonListener.onSlidingOpened(this);
                    } else {
                        //否则滚到原始位置
                        smoothScrollTo(0, 0);
                        opened = false;
                    }
                }
                // Returning true without calling super keeps HorizontalScrollView's own release
                // handling from running after the snap.
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // A move notifies the listener, then falls through to normal scrolling.
                buttonListener.onSlidingMoved(this);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public static interface OnSlidingButtonListener {
        void onSlidingOpened(View view);

        void onSlidingMoved(SlidingMessageView scrollView);
    }

    public void setSlidingButtonListener(OnSlidingButtonListener l) {
        buttonListener = l;
    }
}
