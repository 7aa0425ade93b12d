/*
 * Callback that receives a string together with a FrameData result.
 */
package app.animation.task.listener;

import app.base.resource.FrameData;

public interface GiftListener {
    void onResult(String s, FrameData data);
}
