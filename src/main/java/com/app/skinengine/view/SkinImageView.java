package com.app.skinengine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture can follow the app's skin (see app.skin.view.ImageViewSkin); the
 * bottom navigation uses it for its tab icons, switching them through setSelected.
 */
public class SkinImageView extends ImageView {
    public int selectedResId;
    public int normalResId;

    public SkinImageView(Context context) {
        super(context);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the picture of the selected or the unselected state; show puts it up at once (the state
     * the view starts in).
     */
    public void setSkinIcon(boolean selected, int resId, boolean show) {
        if (selected) {
            selectedResId = resId;
        } else {
            normalResId = resId;
        }
        if (show) {
            setImageResource(resId);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int resId = selected ? selectedResId : normalResId;
        if (resId != 0) {
            setImageResource(resId);
        }
    }
}
