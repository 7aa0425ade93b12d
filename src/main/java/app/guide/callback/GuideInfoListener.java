/*
 * Callback that receives a GuideInfo bundle of texts along with its player.
 */
package app.guide.callback;

import app.guide.model.GuideInfo;

public interface GuideInfoListener {
    void onInfo(GuideInfo info);
}
