/*
 * Runnable with the same body as GuideViewDrawRunnable: it plays the view's step through its
 * outside-click callback, which must be a GuideStepListener.
 */
package app.guide;

import com.lm.lmguideview.LMGuideView;

import app.guide.callback.GuideStepCallback;

public final class GuideViewRunnable implements Runnable {
    public final LMGuideView view;

    public GuideViewRunnable(LMGuideView view) {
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
