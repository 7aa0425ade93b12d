package d.l.f.a.e.marquee;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * View helpers for the room overlays.
 */
public class LiveRoomHelper
{
    /**
     * Gives the view a solid rectangle of the colour, with corners rounded by radius px and, when
     * strokeWidth is above 0, a strokeWidth px border of strokeColor. A null view is ignored.
     */
    public static void setBackground(final View view, final int color, final int radius, final int strokeWidth, final int strokeColor) {
        if (view == null) {
            return;
        }
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }
}
