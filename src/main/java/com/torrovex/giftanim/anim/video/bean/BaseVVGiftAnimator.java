/*
 * Base for animators that play a VVGiftInfo and observe lifecycles.
 */
package com.torrovex.giftanim.anim.video.bean;

import androidx.lifecycle.LifecycleObserver;

public abstract class BaseVVGiftAnimator implements LifecycleObserver
{
    public abstract void play(VVGiftInfo giftInfo);
}
