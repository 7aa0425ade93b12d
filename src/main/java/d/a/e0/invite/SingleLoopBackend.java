/*
 * Wraps an existing Fresco animation backend and forwards everything to it except the loop count.
 * The loop count is fixed at 1, so the animation plays once.
 */
package d.a.e0.invite;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class SingleLoopBackend extends AnimationBackendDelegate<AnimationBackend> {

    public SingleLoopBackend(InviteImageListener listener, AnimationBackend animationBackend) {
        super(animationBackend);
    }

    @Override
    public int getLoopCount() {
        return 1;
    }
}
