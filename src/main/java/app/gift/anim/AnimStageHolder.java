/*
 * Mutable box for the current animation stage; GiftDisappearTask resets it to USEFUL.
 */
package app.gift.anim;

import com.torrovex.giftanim.bean.AnimStage;

/**
 * 当前动画状态
 */
public class AnimStageHolder {
    public AnimStage stage;
}
