/*
 * A square FrameLayout that wraps the spinning wheel panel together with its background, light and
 * pointer images. LuckyWheelPanel calls are passed straight to the inner wheelView. The view also
 * registers itself as the wheel's draw listener, and as its plate listener on each spin, then
 * forwards spin-begin, gift-result and draw events to its own listeners. After a gift result it
 * posts PlateEndTask with a 600 ms delay. A double tap during a spin tells the listener the spin
 * ended and forces the wheel to stop. Detaching from the window clears both outer listeners.
 */
package com.app.game.wellania.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.app.livesdk.R;
import com.app.view.LMCommonImageView;
import com.app.view.ServerFrescoImage;

import app.wellania.task.PlateEndTask;
import app.luckywheel.view.DrawListener;
import app.luckywheel.view.GiftItem;
import app.luckywheel.view.LuckyWheelPanel;
import app.luckywheel.view.PlateListener;
import app.core.base.util.DensityUtil;

import java.util.List;

public class LuckyTurnPlateView extends FrameLayout implements LuckyWheelPanel, PlateListener, DrawListener {

    public LuckyWheelPanel wheelView;
    public LMCommonImageView bgImage;
    public LMCommonImageView pointerImage;
    /**
     * Outer receiver of spin events. It is set by its owner and cleared on detach.
     */
    public PlateListener plateListener;
    public DrawListener drawListener;
    public GestureDetectorCompat gestureDetector;

    public LuckyTurnPlateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LuckyTurnPlateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ServerFrescoImage bgGifImage;

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_lucky_plate_view, this, true);
        wheelView = (LuckyWheelPanel) findViewById(R.id.lucky_wheel_view);
        bgImage = findViewById(R.id.lucky_wheel_bg);
        bgGifImage = findViewById(R.id.lucky_wheel_bg_gif);
        pointerImage = findViewById(R.id.lucky_wheel_pointer);
        // Registering itself lets every redraw of the inner wheel reach drawListener through
        // onDraw.
        wheelView.setOnLuckyWheelDrawListener(this);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
    }

    @Override
    public void setGiftList(List<GiftItem> gifts) {
        wheelView.setGiftList(gifts);
    }

    @Override
    public void onSpinBegin() {
        if (plateListener != null) {
            plateListener.onSpinBegin();
        }
    }

    /**
     * The inner wheel's spin-end event is not forwarded here. onDoubleTap calls the outer
     * onSpinEnd directly.
     */
    @Override
    public void onSpinEnd() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing both fields means any callback that arrives later stops at this view and
        // doesn't reach its former owners.
        setOnLuckyTurnPlateListener(null);
        setOnLuckyWheelDrawListener(null);
    }

    @Override
    public void onGiftResult(GiftItem gift) {
        // Once the inner wheel reports that it has ended, a late result is dropped, so neither the
        // listener nor the end task runs.
        if (wheelView.isEnded()) return;
        if (plateListener != null) {
            plateListener.onGiftResult(gift);
        }
        // PlateEndTask receives this view and runs 600 ms after the result has been handed to the
        // listener.
        postDelayed(new PlateEndTask(this), 600);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 375 dp is both the default and the minimum side. On a 3x screen it is 1125 px. An exact
        // 1080 by 900 px spec takes the smaller side, 900, which is raised to 1125. Any non-exact
        // spec uses 1125 directly.
        int size = DensityUtil.dpToPx(375.0F);
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            int plateViewSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            if (plateViewSize < size)
                plateViewSize = size;
            size = plateViewSize;
        }
        // Width and height are always set equal, so the wheel stays square whatever the parent
        // asks for.
        setMeasuredDimension(size, size);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector. onDown returning true keeps the event stream
        // coming, which double-tap detection needs.
        return gestureDetector.onTouchEvent(ev);
    }

    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            //返回true继续处理手势；
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap does nothing unless the wheel is spinning. While it is spinning, the
            // listener is told first and then the wheel is forced to end.
            if (wheelView.isSpinning()) {
                if (plateListener != null) {
                    plateListener.onSpinEnd();
                }
                setEnd(true);
            }
            return true;
        }
    };

    @Override
    public void setOnLuckyTurnPlateListener(PlateListener listener) {
        this.plateListener = listener;
    }

    @Override
    public void setOnLuckyWheelDrawListener(DrawListener listener) {
        this.drawListener = listener;
    }

    @Override
    public boolean isEnded() {
        return wheelView.isEnded();
    }

    @Override
    public void reset() {
        wheelView.reset();
    }

    @Override
    public boolean isSpinning() {
        return wheelView.isSpinning();
    }

    @Override
    public void setEnd(boolean end) {
        wheelView.setEnd(end);
    }

    @Override
    public void startSpin(int selected, boolean needRandom) {
        // Re-registering right before each spin makes onSpinBegin and onGiftResult from the inner
        // wheel pass through this view.
        wheelView.setOnLuckyTurnPlateListener(this);
        wheelView.startSpin(selected, needRandom);
    }

    @Override
    public void onDraw() {
        if (drawListener != null) {
            drawListener.onDraw();
        }
    }


    /**
     * The bundled drawable is passed as the default for the image load, here and in the two image
     * setters below.
     */
    public void setPlateBgImg(String img) {
        bgImage.displayImage(img, R.drawable.lucky_plate_bg, null);
    }

    public void setPlateLightImg(String img) {
        bgGifImage.loadImage(img, R.drawable.lucky_plate_light, null);
    }

    public void setPlatePointerImg(String img) {
        pointerImage.displayImage(img, R.drawable.lucky_plate_pointer, null);
    }

    @Override
    public void setWheelInnerBgImg(String img) {
        wheelView.setWheelInnerBgImg(img);
    }

    @Override
    public void setWheelOutBgImg(String img) {
        wheelView.setWheelOutBgImg(img);
    }

}
