/*
 * Base type for video gift players: a lifecycle observer that plays one VVGiftInfo per call.
 */
package com.app.animation.video.bean;

import androidx.lifecycle.LifecycleObserver;

import app.gift.animation.info.VVGiftInfo;

public abstract class BaseVVGiftAnimator implements LifecycleObserver {
    public abstract void play(VVGiftInfo info);
}
