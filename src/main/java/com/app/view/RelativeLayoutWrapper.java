/*
 * A RelativeLayout that passes each size change on to an optional callback, after the superclass
 * has handled it.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayoutWrapper extends RelativeLayout {

    public ActionCallback actionCallback;

    /**
     * Receives the new and old width and height in pixels.
     */
    public interface ActionCallback {
        void onSizeChanged2(int w, int h, int oldw, int oldh);
    }

    public RelativeLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // With no callback set, size changes are handled only by the superclass.
        if(actionCallback != null){
            actionCallback.onSizeChanged2(w, h, oldw, oldh);
        }

    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }
}
