/*
 * Runnable that plays the guide view's step through its outside-click callback when one is set;
 * unlike the click handler, it does not check for a parent.
 */
package app.guide;

import com.lm.lmguideview.LMGuideView;

import app.guide.callback.GuideStepCallback;

public final class GuideViewDrawRunnable implements Runnable {
    public final LMGuideView view;

    public GuideViewDrawRunnable(LMGuideView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        LMGuideView view = this.view;
        GuideStepCallback callback = view.outsideClickListener;
        if (callback != null) {
            ((GuideStepListener) callback).play(view);
        }
    }
}
