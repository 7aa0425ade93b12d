/*
 * Asks the chat activity's root layout to re-measure once an animation ends, so views settle into
 * their final places; start and repeat events are ignored.
 */
package app.letter.chat.listener;

import android.view.ViewGroup;
import android.view.animation.Animation;

import com.app.letter.view.chat.LetterChatAct;

public class LayoutRefreshListener implements Animation.AnimationListener {
    public final LetterChatAct activity;

    public LayoutRefreshListener(LetterChatAct letterChatAct) {
        this.activity = letterChatAct;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewGroup viewGroup = this.activity.letterRoot;
        // The root view may not exist yet, in which case nothing is refreshed.
        if (viewGroup == null) {
            return;
        }
        viewGroup.requestLayout();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
