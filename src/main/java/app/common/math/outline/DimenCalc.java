package app.common.math.outline;

/**
 * Size arithmetic for outlines and indicators.
 */
public final class DimenCalc {

    private DimenCalc() {
    }

    /**
     * size grown toward size * scale by progress (0 gives size, 1 gives size * scale), never below
     * minSize. For example scale 2.5, progress 1, size 12 gives 30.
     */
    public static float scaledSize(float scale, float progress, float size, float minSize) {
        return Math.max(minSize, size * (1f + (scale - 1f) * progress));
    }
}
