package app.vote.layout;

import app.core.base.util.DensityUtil;

public class LayoutSizes {
    /**
     * These sizes are computed once when the class loads and never again.
     */
    public static final int width = DensityUtil.dp2px(138);
    public static final int height = DensityUtil.dp2px(60);

    // further sizes are computed on load but not kept
    static {
        DensityUtil.dp2px(182);
        DensityUtil.dp2px(16);
        DensityUtil.dp2px(16);
        DensityUtil.dp2px(140);
    }
}
