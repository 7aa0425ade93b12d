/*
 * Marks the task-center entry layout as not expandable once its hide animation stops, whether it
 * finished or was cancelled.
 */
package app.home.page.taskenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;

public class TaskEnterHideListener extends AnimatorListenerAdapter {
    public final LMTaskCenterHomeEnterLayout layout;

    public TaskEnterHideListener(LMTaskCenterHomeEnterLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        layout.expandable = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.expandable = false;
    }
}
