package app.gift.anim.widget.hand.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

/**
 * The board bitmap of a hand-drawn gift and the brush stamped into it.
 */
public class HandGiftCanvas {
    public Bitmap bitmap;
    public Canvas drawCanvas;
    public Bitmap brush;
    /** Whether brush was made here, so that it is recycled with the board. */
    public boolean brushOwned;
    /** Points of the data already stamped by flush. */
    public int flushedCount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public boolean isReleased() {
        return bitmap == null || bitmap.isRecycled() || drawCanvas == null;
    }

    public int getWidth() {
        return isReleased() ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return isReleased() ? 0 : bitmap.getHeight();
    }

    public int getBrushWidth() {
        return brush == null ? 0 : brush.getWidth();
    }

    public int getBrushHeight() {
        return brush == null ? 0 : brush.getHeight();
    }

    /** Draws brush centred on x, y, scaled by scale. */
    public void stamp(Bitmap brush, float x, float y, float scale) {
        if (isReleased() || brush == null || brush.isRecycled()) {
            return;
        }
        float w = brush.getWidth() * scale;
        float h = brush.getHeight() * scale;
        android.graphics.RectF dst = new android.graphics.RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        drawCanvas.drawBitmap(brush, null, dst, paint);
    }

    /** Stamps the points of data not stamped yet. */
    public void flush(HandGiftData data) {
        if (data == null) {
            return;
        }
        int index = 0;
        for (List<HandGiftPoint> stroke : data.strokes) {
            if (stroke == null) {
                continue;
            }
            for (HandGiftPoint point : stroke) {
                if (index++ >= flushedCount) {
                    stamp(brush, point.x, point.y, 1.0F);
                }
            }
        }
        flushedCount = index;
    }
}
