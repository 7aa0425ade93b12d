/*
 * Hides the combo emotion animation view when its animation ends, using GONE so it also gives up
 * its layout space; the start callback does nothing.
 */
package app.gift.panel.sendgift;

import android.view.View;

import com.app.view.AudioEmotionAnimView;

public class EmotionAnimEndListener
        implements AudioEmotionAnimView.AnimationCallback {

    public final GiftComboController controller;

    public EmotionAnimEndListener(GiftComboController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {
        controller.emotionAnimView.setVisibility(View.GONE);
    }
}
