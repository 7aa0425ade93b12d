/*
 * Fresco animation backend wrapper that passes every call to the wrapped backend except the loop
 * count, which it replaces with the value given at construction.
 */
package app.room.bottombutton.apply;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

/**
 * webp图片播放次数控制backend
 */
public class AnimationLoopBackend extends AnimationBackendDelegate {
    public int mLoopCount;

    public AnimationLoopBackend(@Nullable AnimationBackend animationBackend, int loopCount) {
        super(animationBackend);
        mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }
}
