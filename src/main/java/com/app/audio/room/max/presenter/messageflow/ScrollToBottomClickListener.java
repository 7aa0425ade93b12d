/*
 * Click handler that jumps the message list to its last row when a pending scroll position is set,
 * then clears that position and recomputes autoScroll from isNearBottom.
 */
package com.app.audio.room.max.presenter.messageflow;

import android.view.View;

public class ScrollToBottomClickListener implements View.OnClickListener {
    public final MessageFlowController controller;

    public ScrollToBottomClickListener(MessageFlowController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.recyclerView != null && controller.adapter != null &&
                controller.adapter.getItemCount() > controller.pendingScrollPosition &&
                controller.pendingScrollPosition > 0) {
            controller.recyclerView.scrollToPosition(controller.adapter.getItemCount() - 1);
            controller.pendingScrollPosition = -1;
            controller.autoScroll = MessageFlowController.isNearBottom(controller);
            // The position is checked again on a later main-thread pass, because scrollToPosition
            // only requests a layout and the first check still sees the offsets from before the
            // jump.
            controller.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    controller.autoScroll = MessageFlowController.isNearBottom(controller);
                }
            });
        }
    }
}
