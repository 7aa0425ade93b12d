/*
 * Callback that receives a named event string together with the guide player it concerns.
 */
package app.guide.callback;

import com.lm.lmguideview.GuidePlayer;

public interface GuideEventListener {
    void onEvent(GuidePlayer player, String event);
}
