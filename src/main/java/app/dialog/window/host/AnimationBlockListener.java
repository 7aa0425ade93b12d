/*
 * Blocks a window view while an animation runs. Starting the animation sets the animation block on
 * the view and ending it clears the block. Views that are not an LMViewWindowView are ignored.
 */
package app.dialog.window.host;

import android.view.View;
import android.view.animation.Animation;

import com.app.dialog.window.impl.view.LMViewWindowView;
import com.app.dialog.window.impl.view.LMViewWindowViewParent;

public class AnimationBlockListener implements Animation.AnimationListener {
    public final View view;

    public AnimationBlockListener(LMViewWindowViewParent parentView, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view instanceof LMViewWindowView) {
            ((LMViewWindowView) view).setAnimationBlock(false);
        }
    }

    /**
     * Repeats leave the block flag as it is.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (view instanceof LMViewWindowView) {
            ((LMViewWindowView) view).setAnimationBlock(true);
        }
    }
}
