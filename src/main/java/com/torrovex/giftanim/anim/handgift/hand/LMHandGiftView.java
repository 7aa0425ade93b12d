/*
 * A drawing surface for hand-drawn gifts that keeps an off-screen bitmap in a HandGiftCanvas.
 * onLayout sizes that bitmap to the view, touch input stamps brush points into it, and onDraw
 * scales it to fit the view. Drawing is accepted only when mode is 2, the gesture state is
 * enabled, the canvas is live and a brush is set. The touching flag carries that ACTION_DOWN
 * decision to the MOVE, UP and CANCEL events that follow. Stroke data used by touch lives in the
 * controller's data, while the view's own giftData is refreshed with the canvas size after each
 * layout.
 */
package com.torrovex.giftanim.anim.handgift.hand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralviria.recordlib.service.util.LogHelper;
import com.torrovex.video.chat.gift_v2.hand.HandGiftBusiness;

import app.common.helper.CommonHelper;
import app.gift.anim.widget.hand.draw.HandGiftCanvas;
import app.gift.anim.widget.hand.draw.HandGiftData;
import app.gift.anim.widget.hand.draw.HandGiftGestureState;
import app.gift.anim.widget.hand.draw.HandGiftPoint;
import app.gift.anim.widget.hand.draw.HandGiftTouchController;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class LMHandGiftView extends ConstraintLayout {

    /**
     * Set on an accepted ACTION_DOWN and cleared when the gesture ends; while false, every later
     * event is rejected with false.
     */
    public final AtomicBoolean touching = new AtomicBoolean(false);

    public final HandGiftTouchController touchController = new HandGiftTouchController();
    public final HandGiftGestureState gestureState = new HandGiftGestureState();
    /**
     * Both constructors assign this same holder to touchController.canvas, so touch stamps and the
     * bitmap drawn in onDraw are the same object.
     */
    public final HandGiftCanvas canvasHolder = new HandGiftCanvas();

    public HandGiftData giftData;

    public HandGiftTouchController.HandGiftEditorListener editorListener;

    /**
     * 模式：为2时响应涂写
     */
    public int mode = 0;

    public LMHandGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this call the bitmap would never be
        // painted.
        setWillNotDraw(false);

        touchController.canvas = this.canvasHolder;
    }

    public HandGiftData getGiftData() {
        return this.giftData;
    }

    public final void refreshEditor() {
        if (this.editorListener != null && this.giftData != null) {
            int sum = this.giftData.count;
            int lim = this.giftData.limit;
            Objects.requireNonNull((HandGiftBusiness) this.editorListener);
            // always ends in a NullPointerException
            throw null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w, h, bw, bh;

        // Nothing is drawn while the canvas is released, for example before the first layout with
        // a usable size.
        if (this.canvasHolder == null || this.canvasHolder.isReleased()) {
            return;
        }

        if (mode == 2 && gestureState.isEnabled()) {
            // 有等待重绘的点时重绘
            if (touchController.data != null && touchController.pendingCount.getAndSet(0) > 0) {
                touchController.pendingCount.set(0);
                touchController.canvas.flush(touchController.data);
            }
        }

        // Checked again after the flush and before the bitmap's size is read.
        if (this.canvasHolder.isReleased()) {
            return;
        }

        w = canvas.getWidth();
        h = canvas.getHeight();
        // A zero-sized canvas leaves no area to scale into, and dividing by it would give useless
        // ratios.
        if (w <= 0 || h <= 0) {
            return;
        }

        bw = this.canvasHolder.bitmap.getWidth();
        bh = this.canvasHolder.bitmap.getHeight();
        if (bw <= 0 || bh <= 0) {
            return;
        }

        // 自适应宽高
        float sw = w * 1f;
        float sh = h * 1f;
        float cw = bw * 1f;
        float ch = bh * 1f;

        float widthRatio, heightRatio, ratio;
        widthRatio = sw / cw;
        heightRatio = sh / ch;

        // Fit-centre scaling: the smaller ratio keeps the whole bitmap visible at its own aspect.
        // E.g. a 1000x500 bitmap in a 500x500 view gives widthRatio 0.5 and heightRatio 1, so it is
        // drawn 500x250 starting 125 from the top.
        ratio = Math.min(widthRatio, heightRatio);
        cw = cw * ratio;
        ch = ch * ratio;

        // Half of the leftover space on each axis becomes the offset, so the fitted bitmap is
        // centred and one axis always has no margin.
        RectF dst = new RectF((sw - cw) / 2, (sh - ch) / 2, (sw + cw) / 2, (sh + ch) / 2);
        Rect src = new Rect(0, 0, bw, bh);
        canvas.drawBitmap(this.canvasHolder.bitmap, src, dst, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int width;
        final int height;

        // On a released holder this builds a bitmap and backing Canvas at the view size, allowing
        // 1 to 8192 pixels per side. Otherwise it rebuilds the bitmap only when the size has
        // changed.
        super.onLayout(changed, left, top, right, bottom);
        HandGiftCanvas holder = this.canvasHolder;
        if (holder.isReleased()) {
            int code;
            width = getWidth();
            height = getHeight();
            // 创建画板
            if (width <= 0 || height <= 0) {
                code = -1;
            } else if (width > 8192 || height > 8192) {
                code = -2;
            } else if (!holder.isReleased()) {
                code = -3;
            } else {
                // From API 26 the bitmap is created with alpha. Below that, ARGB_8888 falls back
                // to ARGB_4444 on OutOfMemoryError: a 1080x1920 view needs 8,294,400 bytes at four
                // bytes per pixel and 4,147,200 at two.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888, true);
                } else {
                    try {
                        holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        LogHelper.d("LMHandGiftCanvas", "hand gift OutOfMemoryError");
                        holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    }
                }
                if (holder.bitmap == null) {
                    code = -10;
                } else {
                    holder.drawCanvas = new Canvas();
                    holder.drawCanvas.setBitmap(holder.bitmap);
                    code = 0;
                }
            }
            // Codes -1 (empty size), -2 (over 8192) and -10 (no bitmap) release everything, so the
            // holder stays released and the next layout tries again.
            if (code != 0) {
                // 创建失败时释放画板
                if (holder.drawCanvas != null) {
                    holder.drawCanvas.setBitmap(null);
                    holder.drawCanvas = null;
                }
                if (holder.bitmap != null) {
                    if (!holder.bitmap.isRecycled()) {
                        holder.bitmap.recycle();
                    }
                    holder.bitmap = null;
                }
                if (holder.brush != null) {
                    if (holder.brushOwned && !holder.brush.isRecycled()) {
                        holder.brush.recycle();
                    }
                    holder.brush = null;
                }
                holder.brushOwned = false;
            }
        } else {
            // 尺寸改变时重置分辨率
            width = getWidth();
            height = getHeight();
            // Example: a 720x1280 bitmap with a new layout of 720x1200 is replaced, while an
            // unchanged size keeps the current bitmap. A replacement starts blank, so earlier
            // drawing is lost.
            if (width > 0 && height > 0 && width <= 8192 && height <= 8192 && !holder.isReleased()
                    && (width != holder.bitmap.getWidth() || height != holder.bitmap.getHeight())) {
                // Detached first so the Canvas never points at a recycled bitmap.
                holder.drawCanvas.setBitmap(null);
                if (!holder.bitmap.isRecycled()) {
                    holder.bitmap.recycle();
                    holder.bitmap = null;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888, true);
                } else {
                    try {
                        holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError e) {
                        LogHelper.d("LMHandGiftCanvas", "hand gift OutOfMemoryError");
                        holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    }
                }
                if (holder.bitmap != null) {
                    holder.drawCanvas.setBitmap(holder.bitmap);
                }
            }
        }
        if (this.giftData != null) {
            // swr is true when any of count, smallCount or bigCount is positive, and it is passed
            // to update with the canvas size.
            boolean swr = this.giftData.count > 0 || this.giftData.smallCount > 0 || this.giftData.bigCount > 0;
            this.giftData.update(
                    this.canvasHolder.getWidth(),
                    this.canvasHolder.getHeight(),
                    swr
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean b;
        float x, y;

        // Returning false on ACTION_DOWN means Android sends no further events of that gesture
        // here, so this branch decides whether the whole gesture is handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean valid = this.canvasHolder.brush != null;
            if (mode == 2 && gestureState.isEnabled() && !this.canvasHolder.isReleased() && valid) {
                this.touching.set(true);

                x = event.getX();
                y = event.getY();

                HandGiftTouchController controller = this.touchController;

                if (controller != null) {
                    HandGiftData data = controller.data;

                    // A stroke starts only if update with the current canvas size returns true.
                    if (data != null && data.update(
                            controller.canvas.getWidth(),
                            controller.canvas.getHeight(),
                            true
                    )) {
                        boolean canTouch = false;
                        // Below the limit, trailing empty strokes are trimmed first. After that
                        // the last stroke is either non-empty or missing, so a fresh empty stroke
                        // is appended in every case.
                        if (data.count < data.limit) {
                            // 去掉末尾的空笔画
                            List<List<HandGiftPoint>> strokes = data.strokes;
                            while (!strokes.isEmpty()) {
                                int index = strokes.size() - 1;
                                List<HandGiftPoint> points = strokes.get(index);
                                if (points == null || points.isEmpty()) {
                                    strokes.remove(index);
                                } else {
                                    break;
                                }
                            }

                            List<HandGiftPoint> current = strokes.isEmpty() == false ? (List<HandGiftPoint>) CommonHelper.fromEndOfList(strokes, 1) : null;
                            if (current == null || current.isEmpty() == false) {
                                strokes.add(new ArrayList<HandGiftPoint>());
                            }

                            canTouch = true;
                        }
                        if (canTouch) {
                            int w = controller.canvas.getWidth();
                            int h = controller.canvas.getHeight();

                            // 保证画笔不超出画板
                            int bw = controller.canvas.getBrushWidth() / 2;
                            int bh = controller.canvas.getBrushHeight() / 2;
                            if (x - bw < 0) {
                                x = bw;
                            } else if (x + bw >= w) {
                                x = w - bw;
                            }
                            if (y - bh < 0) {
                                y = bh;
                            } else if (y + bh >= h) {
                                y = h - bh;
                            }

                            // When canPlace accepts, the clamped point is stored on the controller
                            // and the brush is stamped there at once, so a tap without movement
                            // still leaves a mark.
                            if (data.canPlace(x, y)) {
                                controller.point.x = x;
                                controller.point.y = y;
                                // draw
                                HandGiftCanvas backend = controller.canvas;
                                backend.stamp(
                                        backend.brush,
                                        x,
                                        y,
                                        1.0F
                                );
                            }
                        }
                    }
                    // invalidate runs whether or not a point was stamped.
                    invalidate();
                    refreshEditor();
                }
                // true keeps the gesture even when the limit stopped a new stroke, so later MOVE
                // events still reach this view.
                b = true;
            } else {
                if (this.editorListener != null && valid == false) {
                    HandGiftBusiness business = (HandGiftBusiness) this.editorListener;
                    throw null;
                }
                this.touching.set(false);
                b = false;
            }
        } else if (this.touching.get() == false) {
            b = false;
        } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
            x = event.getX();
            y = event.getY();

            // Leaving the view's bounds ends the gesture: the controller resets, touching is
            // cleared and false is returned, so later moves of the same gesture are rejected.
            if (x < 0 || y < 0 || x >= getRight() - getLeft() || y >= getBottom() - getTop()) {
                HandGiftTouchController controller = this.touchController;
                if (controller != null) {
                    controller.reset();
                }
                touching.set(false);
                refreshEditor();
                b = false;
            } else {
                HandGiftTouchController controller = this.touchController;
                // Inside the bounds the point goes to moveTo, and onDraw flushes any pending
                // points on the next frame.
                controller.moveTo(x, y);
                invalidate();
                refreshEditor();
                b = true;
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            x = event.getX();
            y = event.getY();

            HandGiftTouchController controller = this.touchController;
            if (controller != null) {
                // The final position is passed to moveTo before reset, so the lift point is part
                // of the stroke.
                controller.moveTo(x, y);
                controller.reset();

                invalidate();
                refreshEditor();

                if (this.giftData != null) {
                    int left = this.giftData.remaining();
                    if (left <= 0) {
                        if (this.editorListener != null) {
                            int limit = this.giftData.limit;
                            HandGiftBusiness business = (HandGiftBusiness) this.editorListener;
                            throw null;
                        }
                    }
                }
            }
            touching.set(false);
            b = true;
        } else if (MotionEvent.ACTION_CANCEL == event.getAction()) {
            HandGiftTouchController controller = this.touchController;
            if (controller != null) {
                controller.reset();
                invalidate();
                refreshEditor();
            }
            touching.set(false);
            b = true;
        } else {
            // getAction() is compared raw, so values carrying pointer-index bits, such as a second
            // finger going down, land here and also end the gesture, returning true.
            HandGiftTouchController controller = this.touchController;
            if (controller != null) {
                controller.reset();
                invalidate();
                refreshEditor();
            }
            touching.set(false);
            b = true;
        }
        return b;
    }

    public void setEditorListener(HandGiftTouchController.HandGiftEditorListener listener) {
        this.editorListener = listener;
    }

    public void setMode(int _mode) {
        this.mode = _mode;

        // Redraws so onDraw re-checks mode; drawing input stays off unless the value is 2.
        invalidate();
    }

    /**
     * Repeats the same setup as the two-argument constructor; both need setWillNotDraw(false) and
     * the shared canvas link.
     */
    public LMHandGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);

        touchController.canvas = this.canvasHolder;
    }
}
