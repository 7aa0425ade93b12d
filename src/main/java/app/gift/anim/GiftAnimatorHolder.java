/*
 * Wraps a GiftAnimator as the manager's AnimListener; GiftStageUpdater casts the listener back to
 * this type to reach the animator's slot manager.
 */
package app.gift.anim;

import com.torrovex.giftanim.BigGiftAnimManager;
import com.torrovex.giftanim.GiftAnimator;

public class GiftAnimatorHolder implements BigGiftAnimManager.AnimListener {
    public final GiftAnimator animator;

    public GiftAnimatorHolder(GiftAnimator animator) {
        this.animator = animator;
    }
}
