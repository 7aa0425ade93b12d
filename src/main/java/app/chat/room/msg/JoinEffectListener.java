/*
 * Queue callback that JoinEffectView installs on its GiftQueueManager, keeping a reference back to
 * that view.
 */
package app.chat.room.msg;

import app.chat.room.GiftQueueManager;

public class JoinEffectListener implements GiftQueueManager.GiftQueueCallback {

    public final JoinEffectView joinEffectView;

    public JoinEffectListener (JoinEffectView joinEffectView) {
        this.joinEffectView = joinEffectView;
    }

}
