/*
 * Runnable that jumps a message list to its last item and turns auto-scroll back on.
 */
package app.room.messageflow;

import com.app.audio.room.max.presenter.messageflow.MessageFlowController;

public class ScrollToBottomTask implements Runnable {

    public final MessageFlowController controller;

    public ScrollToBottomTask(MessageFlowController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The last index is the item count minus one.
        this.controller.recyclerView.scrollToPosition(this.controller.adapter.getItemCount() - 1);
        this.controller.autoScroll = true;
    }
}
