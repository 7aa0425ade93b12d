/*
 * A drag listener for the minimized floating layout that only holds the presenter.
 * SlideCloseAnimatorListener reads that presenter to reach its service.
 */
package app.audio.room.floating;

import com.app.audio.room.min.floating.FloatingViewPresenter;
import com.app.audio.room.min.floating.view.MinimizeDragFrameLayout;

public class FloatingCallback implements MinimizeDragFrameLayout.DragListener {

    public final FloatingViewPresenter presenter;

    public FloatingCallback(FloatingViewPresenter presenter) {
        this.presenter = presenter;
    }
}
