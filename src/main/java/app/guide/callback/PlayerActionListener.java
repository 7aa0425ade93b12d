/*
 * Callback that receives an action string with its guide player; the parser attaches it to every
 * bubble.
 */
package app.guide.callback;

import com.lm.lmguideview.GuidePlayer;

public interface PlayerActionListener {
    void onAction(GuidePlayer player, String action);
}
