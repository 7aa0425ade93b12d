/*
 * One-shot layout listener that, after a global layout pass, sets a view's height from its
 * measured width at a 375:320 ratio, then unregisters itself.
 */
package match.call;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.app.audio.match.MatchCallFragment;

public class AspectRatioLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;

    public AspectRatioLayoutListener(MatchCallFragment fragment, View view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int width = this.view.getWidth();
        // Integer math: a width of 750 gives 750*320/375 = 640, and a zero width gives a zero
        // height.
        int height = width * 320 / 375;
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = height;
            layoutParams.width = width;
            this.view.setLayoutParams(layoutParams);
        }
        // Removing itself stops the size change from running again on the layout pass that
        // setLayoutParams triggers.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
