/*
 * Runnable that AnimatedDialog.show posts from other threads to reset the content view's scroll to
 * 0,0. A missing content view is skipped.
 */
package app.dialog.core;

import android.view.View;

public final class ScrollToTopTask implements Runnable {

    public final AnimatedDialog dialog;

    public ScrollToTopTask(AnimatedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        View view = dialog.window.getContentView();
        if (view != null) {
            view.scrollTo(0, 0);
        }
    }
}
