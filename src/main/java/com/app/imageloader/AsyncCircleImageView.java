/*
 * Shows an image cropped to a circle that fits the smaller measured side, with an optional small
 * label bitmap drawn near its lower-right edge. When the view stops being visible, resetRunnable
 * is posted on the activity handler to swap in defaultRes after 30 seconds and set state to 1.
 * Detaching does the same at once. A later VISIBLE event with state 1 reloads imageUrl through
 * ImageUtils.loadImage. The label loads separately in setVirefiedImg, where a sequence counter
 * drops results from superseded requests.
 */
package com.app.imageloader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;

import d.a.image.CircleImageLoadCallback;
import d.a.image.ImageResetRunnable;
import app.feedback.ping.ImageLoadError;
import app.core.base.util.DensityUtil;
import app.chance.CommonUtils;

@SuppressLint("AppCompatCustomView")
public class AsyncCircleImageView extends ImageView {
    /**
     * Set to 1 by resetRunnable and onDetachedFromWindow; onVisibilityChanged resets it to 0 after
     * starting a reload.
     */
    public byte state = 0;// 1：已重置为默认图，再次可见时需重新加载
    /**
     * May be null; onVisibilityChanged then does nothing, and detaching skips removing callbacks.
     */
    public Handler handler;
    public String imageUrl = null;
    public int defaultRes = 0;
    /**
     * radius, centerX and centerY are pixel values computed in onMeasure and read by onDraw.
     */
    public int radius;
    public int centerX;
    public int centerY;
    /**
     * Mirrors the last setAlpha value so setImageResource and setImageBitmap can reapply it after
     * each image change.
     */
    public float alpha = 1.f;
    public int maxSpace;
    public BitmapDrawable labelBitmap = null;
    /**
     * Bumped by every setVirefiedImg call; each load callback compares its captured value to drop
     * results from older requests.
     */
    private volatile int labelLoadSeq = 0;
    public Animation alphaAnim;

    /**
     * Loads the animation only on the first call and caches it in alphaAnim.
     */
    public Animation getAnimAlpha() {
        if(alphaAnim == null){
            alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_anim);
        }
        return alphaAnim;
    }

    /**
     * Posted 30 seconds after the view becomes not visible; state 1 makes the next VISIBLE event
     * reload the image.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            setImageResource(defaultRes);
            state = 1;
        }
    };

    public AsyncCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = CommonUtils.getActivityHandler(context);
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacks(resetRunnable);
        }
        // The reset happens at once here, and any pending delayed reset was removed just above so
        // it cannot fire later.
        setImageResource(defaultRes);
        state = 1;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // A zero id, which is defaultRes until setDefaultRes is called, skips reapplying alpha.
        if (resId > 0) {
            setAlpha(alpha);
        }
    }

    public void setDefaultRes(int defaultRes) {
        this.defaultRes = defaultRes;
        setImageResource(defaultRes);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            setAlpha(alpha);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        this.alpha = alpha;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: measured 200x120 with 10px start padding gives radius min(200,120)=120, center
        // (100,60), then radius 120/2-10=50. Only the start padding is subtracted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.centerX = getMeasuredWidth();
        this.centerY = getMeasuredHeight();
        this.radius = centerX > centerY ? centerY : centerX;
        this.centerX = centerX / 2;
        this.centerY = centerY / 2;
        this.radius = radius / 2 - getPaddingStart();
    }

    private int getMaxSpace() {
        if (this.maxSpace <= 0) {
            maxSpace = DensityUtil.dpToPx(getContext(), 50);
        }
        return maxSpace;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        // Only a BitmapDrawable with a positive radius is clipped; other drawables, or padding of
        // at least half the short side, fall through to a normal draw.
        if (drawable != null && drawable instanceof BitmapDrawable && radius > 0) {
            Paint paint = ((BitmapDrawable) drawable).getPaint();
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // The offscreen layer makes SRC_IN composite against the circle drawn inside it, not
            // against what the canvas already holds.
            int saveCount = canvas.saveLayer(new RectF(0, 0, measuredWidth, measuredHeight), null, Canvas.ALL_SAVE_FLAG);
            // 使用抗锯齿功能
            paint.setAntiAlias(true);
            // 先绘制一个正圆
            canvas.drawARGB(0, 0, 0, 0);
            // The circle uses the drawable's own paint, so its opaque pixels become the mask for
            // the drawable drawn next.
            paint.setColor(Color.BLACK);
            canvas.drawCircle(centerX, centerY, radius, paint);
            // 保存画布操作模式
            Xfermode xfermode = paint.getXfermode();
            // 设置画布模式为取交集模式
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // ImageView draws the drawable with that paint, now in SRC_IN mode, so only pixels
            // inside the circle survive.
            super.onDraw(canvas);
            // 恢复画布操作模式
            paint.setXfermode(xfermode);
            if (labelBitmap != null) {
                int labelOffset = DensityUtil.dp2px(11);
                // Simplifies to radius - labelOffset/2 - radius/1.414, rounded by +0.5. Example:
                // radius 50, labelOffset 11 (5 after integer halving) gives
                // (70.7-7.07-50)/1.414+0.5 = 10.14, so 10.
                int halfOffset = (int)((radius * 1.414f - (labelOffset / 2) * 1.414f - radius) / 1.414 + 0.5);
                int padding = DensityUtil.dp2px(1);
                // With radius 50, halfOffset 10 and padding 1, the box spans width/2+28 to
                // width/2+39. That is an 11px square centred about 1px up-left of the circle's
                // 45-degree lower-right point.
                int left = (getWidth() / 2) + radius - labelOffset - padding - halfOffset;
                int top = (getHeight() / 2) + radius - labelOffset - padding - halfOffset;
                int right = (getWidth() / 2) + radius - padding - halfOffset;
                int bottom = (getHeight() / 2) + radius - padding - halfOffset;

                Rect labelSr = new Rect(left, top, right, bottom);
                canvas.drawBitmap(labelBitmap.getBitmap(), null, labelSr
                        , labelBitmap.getPaint());
            }
            // Restoring the layer merges the masked image and the label onto the real canvas.
            canvas.restoreToCount(saveCount);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * One load's outcome: either the decoded bitmap on success or a bare failure signal.
     */
    public interface LoadListener {

        public void onLoadSuccess(Bitmap bitmap);

        public void onLoadFailed();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (handler == null) return;
        String msg = " this == " + this;
        if (visibility != VISIBLE) {
            // Each non-visible event posts another copy. removeCallbacks below removes every
            // pending copy of resetRunnable.
            handler.postDelayed(resetRunnable, 1000 * 30);
            return;
        }
        handler.removeCallbacks(resetRunnable);
        // The image was never reset to default, so there is nothing to reload.
        if (state != 1) {
            handler.removeCallbacks(resetRunnable);
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            setImageResource(defaultRes);
        } else {
            String url = imageUrl;
            int defaultResLoadPic = defaultRes;
            imageUrl = url;
            defaultRes = defaultResLoadPic;
            // In the layout editor the network load is skipped and only the default resource, or
            // nothing, is shown.
            if (isInEditMode()) {
                if (defaultResLoadPic != 0) {
                    setImageResource(defaultResLoadPic);
                } else {
                    setImageBitmap(null);
                }
            } else {
                // In this branch url is non-empty and equal to imageUrl, so the placeholder goes
                // in only when no drawable is set.
                if (TextUtils.isEmpty(url) || !TextUtils.equals(url, imageUrl) || getDrawable() == null) {
                    setImageResource(defaultResLoadPic);
                }
                if (TextUtils.isEmpty(url)) {
                    handler.post(new ImageResetRunnable(this, defaultResLoadPic));
                } else {
                    // Initializes maxSpace to 50dp if it is not yet positive.
                    getMaxSpace();
                    ImageUtils.loadImage(url, 0, 0, new CircleImageLoadCallback(this, false, null, defaultResLoadPic));
                }
            }
        }
        // Cleared so further VISIBLE events do not reload until the next reset.
        state = 0;
    }



    /**
     * Does not invalidate; the new label appears on the next draw.
     */
    public void setLabelBitmap(BitmapDrawable labelBitmap) {
        this.labelBitmap = labelBitmap;
    }

    /**
     * The counter is bumped before the empty check, so even an empty url makes an in-flight load's
     * callback ignore its result. Example: call A takes seq 1, call B takes seq 2; A's late
     * success sees 1 != 2 and returns.
     */
    public void setVirefiedImg(String url) {
        final int seq = ++labelLoadSeq;
        if (TextUtils.isEmpty(url)) {
            setLabelBitmap(null);
            return;
        }
        ImageUtils.loadImage(url, 0, 0, new ImageUtils.ImageLoadCallback() {
            @Override
            public void onFailure(String imageUri, View view, ImageLoadError error) {
                if (seq != labelLoadSeq) {
                    return;
                }
                // Clears the label without invalidating, so an already drawn label stays until the
                // next redraw.
                setLabelBitmap(null);
            }

            @Override
            public void onSuccess(String imageUri, View view, Bitmap bitmap) {
                if (seq != labelLoadSeq) {
                    return;
                }
                setLabelBitmap(new BitmapDrawable(getContext().getResources(), bitmap));
                if(getVisibility() == VISIBLE){
                    // postInvalidate queues a redraw and may be called from any thread.
                    postInvalidate();
                }
            }
        });
    }
}
