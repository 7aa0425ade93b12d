package app.audio.room.floating.config;

import app.core.base.util.DensityUtil;

/****************
 * Floating规范
 ****************/
public class FloatingDimens {

    // 80dp，单位px
    public final static int defaultSize = DensityUtil.dpToPx(80.0F);

    // 4dp，单位px
    public final static int margin = DensityUtil.dpToPx(4.0F);
}
