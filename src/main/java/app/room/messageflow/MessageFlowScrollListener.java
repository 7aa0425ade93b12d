/*
 * Keeps a MessageFlowController's auto-scroll flag and pending scroll position in step with the
 * user's scrolling. Each scroll state change recomputes auto-scroll from whether the list is near
 * the bottom. It also clears the pending position once the last visible row reaches it.
 */
package app.room.messageflow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.messageflow.MessageFlowController;

public class MessageFlowScrollListener extends RecyclerView.OnScrollListener {
    public final MessageFlowController controller;

    public MessageFlowScrollListener(MessageFlowController controller){
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Recomputed on each state change, so scrolling back near the bottom turns auto-scroll on
        // again.
        controller.autoScroll = MessageFlowController.isNearBottom(controller);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Example: pending 40 and last visible 42 resets it to -1. A pending value already at
            // -1 stays -1, since any position is at least -1.
            if(lastVisiblePosition >= controller.pendingScrollPosition){
                controller.pendingScrollPosition = -1;
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
