/*
 * A plain mutable record of a view's bounds, color, label and several int settings.
 */
package app.ui.state;

import android.graphics.RectF;

public class ViewLayoutState {
    public RectF bounds;
    public int color;
    public int offset;
    public String label;
    public int size;
    public int flags;
    public int index;
}
