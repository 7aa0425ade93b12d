/*
 * Runnable that moves the view's giftLayout to an offset given as percentages of the view's
 * current size, then makes the layout visible.
 */
package app.gift.anim.task;

import android.view.View;

import com.torrovex.giftanim.anim.webp.WebpAnimView;

public final class PositionTask implements Runnable {
    public final WebpAnimView view;
    public final int xPercent;
    public final int yPercent;

    @Override
    public final void run() {
        WebpAnimView view = this.view;
        int xPercent = this.xPercent;
        int yPercent = this.yPercent;
        view.log("w: " + view.getWidth() + " h:" + view.getHeight());
        // The size is read at run time, so a view not yet laid out gives 0 offsets. Example: width
        // 1080 with xPercent 25 gives 270.0. Float division keeps fractions, so 1081 × 25 / 100
        // gives 270.25.
        view.giftLayout.setTranslationX((view.getWidth() * xPercent) / 100.0f);
        view.giftLayout.setTranslationY((view.getHeight() * yPercent) / 100.0f);
        view.giftLayout.setVisibility(View.VISIBLE);
    }

    public PositionTask(WebpAnimView view, int xPercent, int yPercent) {
        this.view = view;
        this.xPercent = xPercent;
        this.yPercent = yPercent;
    }
}
