package app.gift.anim.widget.hand.draw;

import java.util.ArrayList;
import java.util.List;

/**
 * The strokes of one hand-drawn gift. Each point is one gift; at most limit points are placed.
 */
public class HandGiftData {
    /** Points placed so far, over all strokes. */
    public int count;
    /** Most points that may be placed. */
    public int limit;
    public int smallCount;
    public int bigCount;
    public final List<List<HandGiftPoint>> strokes = new ArrayList<>();
    public int width;
    public int height;
    /** Whether anything was placed when the board size was last given. */
    public boolean hasContent;

    public HandGiftData(int limit) {
        this.limit = limit;
    }

    /**
     * Takes the board size; false when the size is not usable, so no point can be placed.
     */
    public boolean update(int width, int height, boolean hasContent) {
        this.hasContent = hasContent;
        if (width <= 0 || height <= 0) {
            return false;
        }
        this.width = width;
        this.height = height;
        return true;
    }

    /** Whether a point may go at x, y: inside the board. */
    public boolean canPlace(float x, float y) {
        return x >= 0 && y >= 0 && x < width && y < height;
    }

    /** Adds a point to the last stroke, opening one when there is none. */
    public void add(HandGiftPoint point) {
        if (strokes.isEmpty()) {
            strokes.add(new ArrayList<HandGiftPoint>());
        }
        strokes.get(strokes.size() - 1).add(point);
        count++;
    }

    public int remaining() {
        return limit - count;
    }
}
