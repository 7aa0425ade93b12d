/*
 * Runnable that smooth-slides a DragTopLayout's drag view to the layout's start padding
 * horizontally and targetY vertically. It then requests a redraw, which postInvalidate allows from
 * any thread.
 */
package app.user.view.listener;

import com.app.user.view.DragTopLayout;

public class DragTopSlideTask implements Runnable {
    public final DragTopLayout layout;
    public final int targetY;

    public DragTopSlideTask(DragTopLayout layout, int targetY) {
        this.layout = layout;
        this.targetY = targetY;
    }

    @Override
    public void run() {
        DragTopLayout dragLayout = this.layout;
        dragLayout.dragHelper.smoothSlideViewTo(dragLayout.dragView, dragLayout.getPaddingStart(), this.targetY);
        this.layout.postInvalidate();
    }
}
