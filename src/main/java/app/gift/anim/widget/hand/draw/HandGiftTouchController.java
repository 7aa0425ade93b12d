package app.gift.anim.widget.hand.draw;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Turns a touch path into points of the hand-drawn gift: one point every brush width along the
 * path, while the limit allows. Points are stamped by the next draw (pendingCount).
 */
public class HandGiftTouchController {
    public HandGiftCanvas canvas;
    public HandGiftData data;
    /** Points added since the last draw. */
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    /** Last placed point of the current stroke. */
    public final HandGiftPoint point = new HandGiftPoint(-1, -1);

    /** Listener of the drawing board's editor. */
    public interface HandGiftEditorListener {
    }

    public void moveTo(float x, float y) {
        if (data == null || canvas == null || data.count >= data.limit) {
            return;
        }
        float spacing = Math.max(canvas.getBrushWidth(), canvas.getBrushHeight());
        if (point.x < 0 || point.y < 0 || spacing <= 0) {
            place(x, y);
            return;
        }
        float dx = x - point.x;
        float dy = y - point.y;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        int steps = (int) (distance / spacing);
        float startX = point.x;
        float startY = point.y;
        for (int i = 1; i <= steps && data.count < data.limit; i++) {
            float px = startX + dx * spacing * i / distance;
            float py = startY + dy * spacing * i / distance;
            place(px, py);
        }
    }

    private void place(float x, float y) {
        if (!data.canPlace(x, y)) {
            return;
        }
        data.add(new HandGiftPoint(x, y));
        point.x = x;
        point.y = y;
        pendingCount.incrementAndGet();
    }

    /** Ends the current stroke. */
    public void reset() {
        point.x = -1;
        point.y = -1;
    }
}
