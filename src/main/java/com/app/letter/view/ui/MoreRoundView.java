/*
 * Draws one to four user avatars as circular crops arranged inside the view, each with a white
 * edge. setUsers builds one AvatarItem per user, starts loading each face image and requests a
 * redraw. Each load callback marks its item loaded, and once all items are loaded the view redraws
 * again. onDraw places the circle centres using the size saved by onMeasure, then in a separate
 * layer per item masks the bitmap, or a default drawable, to its circle. With null, empty or more
 * than four users, nothing custom is drawn.
 */
package com.app.letter.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.app.chatview.R;
import com.app.live.utils.ImageUtils;
import com.app.user.account.AccountInfo;

import app.feedback.ping.DeviceUtils;
import app.feedback.ping.ImageLoadError;

import app.core.base.util.DensityUtil;

import java.util.List;

public class MoreRoundView extends View {
    public List<AccountInfo> users;
    public int viewHeight;
    public int viewWidth;
    public Radius radius;
    public AvatarItem[] items;
    public Paint paint;


    /**
     * Circle radius in dp for each user count; fewer avatars get bigger circles, for example 2
     * users give 20dp. getRadius returns null for any count outside 1 to 4.
     */
    public enum Radius {
        radius_1(1, 29), radius_2(2, 20), radius_3(3, 17), radius_4(4, 16);

        private int mCount;
        private int mRadius;

        private Radius(int count, int r) {
            mCount = count;
            mRadius = r;
        }

        public static Radius getRadius(int count) {
            for (Radius r : Radius.values()) {
                if (count == r.mCount) {
                    return r;
                }
            }
            return null;
        }
    }

    /**
     * Per-avatar state: the url, a loaded flag set on success or failure, a bitmap that stays null
     * until success, and the centre x and y filled in by onDraw.
     */
    public static class AvatarItem {
        public String url;
        public boolean loaded = false;
        public float x;
        public float y;
        public Bitmap bitmap;
    }

    public MoreRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MoreRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    // set data
    public void setUsers(List<AccountInfo> users) {
        this.users = users;
        // A list over four is still stored in users but builds no items; onDraw then falls back to
        // the default drawing.
        if (null == users || users.size() > 4) {
            return;
        }
        radius = Radius.getRadius(this.users.size());
        if (null != this.users && this.users.size() <= 4) {
            // Fresh items are made on each call, all unloaded and without a bitmap, so bitmaps
            // from a previous list are never reused.
            items = new AvatarItem[this.users.size()];
            for (int i = 0; i < this.users.size(); i++) {
                AvatarItem item = new AvatarItem();
                item.loaded = false;
                item.url = this.users.get(i).face;
                item.bitmap = null;
                items[i] = item;
            }
        }
        getUsersBitmap();
        invalidate();
    };


    /**
     * Starts one load per item. Each callback captures its own item, so results land in the right
     * slot whichever load finishes first.
     */
    public void getUsersBitmap() {
        if (null != items) {
            for (final AvatarItem item : items) {
                if (null == item) {
                    continue;
                }
                DeviceUtils.loadImageQuietly(item.url, new ImageUtils.ImageLoadCallback() {
                    @Override
                    public void onSuccess(String imageUri, View view, Bitmap loadedImage) {
                        item.bitmap = loadedImage;
                        item.loaded = true;
                        // Redraws only once the last pending load has finished, not once per
                        // image. Before that, onDraw already shows the default avatar wherever a
                        // bitmap is missing.
                        if (allLoaded()) {
                            invalidate();
                        }
                    }

                    @Override
                    public void onFailure(String imageUri, View view, ImageLoadError error) {
                        // 加载失败设为已经加载  使用默认头像
                        item.loaded = true;
                        if (allLoaded()) {
                            invalidate();
                        }

                    }
                });
            }

        }
    }

    /**
     * True only when every item is loaded, stopping at the first unloaded one. An empty array
     * gives true.
     */
    public boolean allLoaded() {
        boolean result = true;
        for (AvatarItem item : items) {
            result &= item.loaded;
            if (!result) break;
        }
        return result;
    }

    public Bitmap defaultBitmap;
    /**
     * The default avatar is decoded once, the first time it is needed, and kept for later draws.
     */
    private Bitmap getDefaultBitmap() {
        if (defaultBitmap == null) {
            defaultBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                    (R.drawable.default_icon));
        }
        return defaultBitmap;
    }

    /**
     * Scales first, then translates, so the scaled image's top-left corner sits at the circle's
     * top-left. For example, a 20dp radius at density 2 gives 40 px, and a centre at (100, 100)
     * puts that corner at (60, 60).
     */
    public final Matrix buildMatrix(float scale, int index) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(items[index].x - DensityUtil.dp2px(radius.mRadius), items[index].y - DensityUtil.dp2px(radius.mRadius));
        matrix.preScale(scale, scale);
        return matrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null != users && users.size() > 0 && users.size() <= 4) {
            int size = users.size();
            if (items != null) {
                // Centres sit one radius in from the edges so the circles touch the border. With
                // two or more users, item 0 is always bottom-right, and the other items take the
                // top-left, top-centre, top-right or bottom-left spots depending on the count.
                if (size == 1) {
                    // A single avatar is centred; integer division drops any odd pixel.
                    items[0].x = viewWidth / 2;
                    items[0].y = viewHeight / 2;
                } else if (size == 2) {
                    items[1].x = DensityUtil.dp2px(radius.mRadius);
                    items[1].y = DensityUtil.dp2px(radius.mRadius);
                    items[0].x = viewWidth - DensityUtil.dp2px(radius.mRadius);
                    items[0].y = viewHeight - DensityUtil.dp2px(radius.mRadius);
                } else if (size == 3) {
                    items[2].x = viewWidth / 2;
                    items[2].y = DensityUtil.dp2px(radius.mRadius);
                    items[1].x = DensityUtil.dp2px(radius.mRadius);
                    items[1].y = viewHeight - DensityUtil.dp2px(radius.mRadius);
                    items[0].x = viewWidth - DensityUtil.dp2px(radius.mRadius);
                    items[0].y = viewHeight - DensityUtil.dp2px(radius.mRadius);
                } else if (size == 4) {
                    items[2].x = DensityUtil.dp2px(radius.mRadius);
                    items[2].y = DensityUtil.dp2px(radius.mRadius);
                    items[1].x = viewWidth - DensityUtil.dp2px(radius.mRadius);
                    items[1].y = DensityUtil.dp2px(radius.mRadius);
                    items[3].x = DensityUtil.dp2px(radius.mRadius);
                    items[3].y = viewHeight - DensityUtil.dp2px(radius.mRadius);
                    items[0].x = viewWidth - DensityUtil.dp2px(radius.mRadius);
                    items[0].y = viewHeight - DensityUtil.dp2px(radius.mRadius);
                }
            }
            // Items are drawn in index order, so later items cover earlier ones where circles
            // overlap.
            for (int i = 0; i < size; i++) {
                RectF bounds = new RectF(0, 0, getMeasuredWidth(),
                        getMeasuredHeight());
                if (paint == null) {
                    paint = new Paint();
                }
                // Each avatar gets its own offscreen layer, so the SRC_IN and DST_OVER modes
                // combine only with this avatar's circle, not with avatars already drawn.
                int layer = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
                // 防止锯齿
                paint.setAntiAlias(true);
                paint.setColor(Color.BLACK);
                int r = DensityUtil.dp2px(radius.mRadius);
                // 绘制圆
                canvas.drawCircle(items[i].x, items[i].y, r, paint);

                // 制造交集图
                Xfermode oldXfermode = paint.getXfermode();
                // SRC_IN keeps bitmap pixels only where the black circle was drawn, which crops
                // the image to a circle.
                paint.setXfermode( new PorterDuffXfermode(
                        PorterDuff.Mode.SRC_IN));

                Bitmap srcBitmap = items[i].bitmap;
                if (srcBitmap == null) {
                    srcBitmap = getDefaultBitmap();
                }

                // Scales by height: a 200 px tall bitmap with r = 40 px gives 0.4, making the
                // image 80 px tall, the circle's diameter. Width follows the aspect ratio, and
                // SRC_IN still clips it to the circle.
                float scale = 1.f * (2 * r) / srcBitmap.getHeight(); // 缩小图片为2 * r大小
                canvas.drawBitmap(srcBitmap, buildMatrix(scale, i), paint);
                // 绘制层叠的边缘
                paint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_OVER));
                // DST_OVER puts this larger white circle behind what the layer already holds,
                // leaving a 2dp white ring around the avatar.
                paint.setColor(Color.WHITE);
                canvas.drawCircle(items[i].x, items[i].y, DensityUtil.dp2px(2) + r, paint);
                // 恢复画笔状态
                paint.setXfermode(oldXfermode);
                // 恢复图层
                canvas.restoreToCount(layer);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured size for onDraw's placement, so measuring must happen before
        // drawing.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
    }
}
