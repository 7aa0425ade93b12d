/*
 * Click handler for a guide view that plays the current step through the view's outside-click
 * callback. It only acts when the view is still attached to a parent and the callback, which must
 * be a GuideStepListener, is set.
 */
package app.guide;

import android.view.View;

import com.lm.lmguideview.LMGuideView;

public final class GuideViewClickListener implements View.OnClickListener {
    public final LMGuideView view;

    public GuideViewClickListener(LMGuideView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        LMGuideView view = this.view;
        if (view.getParent() != null
                && view.outsideClickListener != null) {
            ((GuideStepListener) view.outsideClickListener).play(view);
        }
    }
}
