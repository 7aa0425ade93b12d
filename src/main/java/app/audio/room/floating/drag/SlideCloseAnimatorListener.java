/*
 * Listens for the end of an animation on the floating layout. When built with shouldClose true, it
 * follows the layout's drag listener to its presenter's service and leaves the room with the
 * SlideClose type. If shouldClose is false, or the listener or service is null, the end of the
 * animation does nothing.
 */
package app.audio.room.floating.drag;

import android.animation.Animator;

import app.audio.room.floating.FloatingCallback;
import app.audio.room.keep.RoomKeepCallback;
import app.common.helper.AppUtils;
import android.animation.AnimatorListenerAdapter;

import com.app.audio.room.min.AudioRoomKeepService;
import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;
import com.app.audio.room.request.RoomLeaveType;

public class SlideCloseAnimatorListener extends AnimatorListenerAdapter {

    public final MinimizeDragFrameLayout layout;
    public final boolean shouldClose;

    public SlideCloseAnimatorListener(MinimizeDragFrameLayout layout, boolean shouldClose) {
        super();
        this.layout = layout;
        this.shouldClose = shouldClose;
    }

    /**
     * Android also calls onAnimationEnd after cancel, so a cancelled animation with shouldClose
     * set still leaves the room.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (shouldClose) {
            MinimizeDragFrameLayout.DragListener dragListener = layout.dragListener;
            if (null != dragListener) {
                // This requires the drag listener to be a FloatingCallback, and the cast below
                // requires the service to be an AudioRoomKeepService. Any other implementation
                // throws a ClassCastException.
                RoomKeepCallback callback = ((FloatingCallback) dragListener).presenter.service;
                if (null != callback) {
                    AudioRoomKeepService service = (AudioRoomKeepService) callback;
                    AppUtils.logRoomInfo("AudioRoomKeepService", "slideCloseRoom", true);
                    service.leaveRoom(RoomLeaveType.SlideClose);
                }
            }
        }
    }
}
