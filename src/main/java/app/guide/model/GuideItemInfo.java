/*
 * Mutable description of one guide item, whose fields are all filled from a GuideItemInfoBuilder
 * in a single constructor call.
 */
package app.guide.model;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class GuideItemInfo {
    public String key;
    public RectF rect;
    public String text;
    public String subText;
    public String tip;
    public boolean enabled;
    public Bitmap image;

    public static final class GuideItemInfoBuilder {
        public String key;
        public RectF rect;
        public String text;
        public String subText;
        public String tip;
        public Bitmap image;
        /**
         * enabled defaults to true, so an item is enabled unless the builder turns it off; every
         * other builder field starts null.
         */
        public boolean enabled = true;
    }

    public GuideItemInfo(GuideItemInfoBuilder builder) {
        this.key = builder.key;
        // rect and image are shared with the builder rather than copied, so changing the builder's
        // RectF afterwards also moves this item's rect.
        this.rect = builder.rect;
        this.text = builder.text;
        this.subText = builder.subText;
        this.tip = builder.tip;
        this.image = builder.image;
        this.enabled = builder.enabled;
    }
}
