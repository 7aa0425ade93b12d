/*
 * Marks the task-center entry layout as expandable when its show animation stops, and shrinks the
 * tips text back to a minimal width.
 */
package app.home.page.taskenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import app.core.base.util.DensityUtil;
import com.app.audio.home.view.LMTaskCenterHomeEnterLayout;

public class TaskEnterShowListener extends AnimatorListenerAdapter {
    public final LMTaskCenterHomeEnterLayout layout;

    public TaskEnterShowListener(LMTaskCenterHomeEnterLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        this.layout.expandable = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        LMTaskCenterHomeEnterLayout layout = this.layout;
        layout.expandable = true;
        ViewGroup.LayoutParams params = layout.tipsText.getLayoutParams();

        params.width = DensityUtil.dpToPx((float) 1);
        this.layout.tipsText.setLayoutParams(params);
    }
}
