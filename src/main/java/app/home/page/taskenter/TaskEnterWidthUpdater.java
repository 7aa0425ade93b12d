/*
 * Applies each frame of an integer ValueAnimator to the width of the task-center layout's tips
 * text, in the same way as TaskEnterWidthAnimator.
 */
package app.home.page.taskenter;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;

public class TaskEnterWidthUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LMTaskCenterHomeEnterLayout layout;

    public TaskEnterWidthUpdater(LMTaskCenterHomeEnterLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = this.layout.tipsText.getLayoutParams();
        Object animatedValue = animation.getAnimatedValue();
        params.width = (Integer) animatedValue;
        // Changing params.width alone does not resize the view. Passing the params back through
        // setLayoutParams requests the new layout.
        this.layout.tipsText.setLayoutParams(params);
    }
}
