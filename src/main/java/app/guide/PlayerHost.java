/*
 * GuideHost that carries a GuidePlayer, which GuideSceneParser casts back to when it appends
 * steps.
 */
package app.guide;

import com.lm.lmguideview.GuidePlayer;

import app.guide.callback.GuideHost;

public class PlayerHost implements GuideHost {
    public final GuidePlayer player;

    public PlayerHost(GuidePlayer player) {
        this.player = player;
    }
}
