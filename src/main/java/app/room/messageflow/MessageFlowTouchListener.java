/*
 * Touch listener that pauses auto-scroll while the user drags the message list. Each move event
 * restarts a 5-second timer for ScrollToBottomTask, which scrolls back to the newest message.
 */
package app.room.messageflow;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.app.audio.room.max.presenter.messageflow.MessageFlowController;

public class MessageFlowTouchListener implements View.OnTouchListener {
    public final MessageFlowController controller;

    public MessageFlowTouchListener(MessageFlowController controller) {
        this.controller = controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            controller.mainHandler.removeCallbacks(controller.scrollRunnable);
            // Removing before posting keeps one pending scroll, so the list returns to the bottom
            // 5 seconds after the last move rather than the first.
            controller.mainHandler.postDelayed(controller.scrollRunnable, 5000);
            controller.autoScroll = false;
        }
        // Returning false lets the list view handle the touch as usual, so scrolling still works.
        return false;
    }
}
