/*
 * Main-thread step for FollowResultDispatcher. On success with code Success and a live adapter it
 * sets the row user's ship to 0 and redraws the list. A failure changes nothing and shows no
 * toast.
 */
package app.personal.relation;

import com.app.follow.ServerReturnCode;

public class FollowStateResetTask implements Runnable {

    public final FollowResultDispatcher dispatcher;
    public final Boolean success;
    public final ServerReturnCode code;

    public FollowStateResetTask(final FollowResultDispatcher dispatcher, final Boolean success, final ServerReturnCode code) {
        this.dispatcher = dispatcher;
        this.success = success;
        this.code = code;
    }

    @Override
    public void run() {
        // A null success unboxes to a NullPointerException.
        if (success && code == ServerReturnCode.Success) {
            if (dispatcher.listener.fragment.adapter != null) {
                dispatcher.bean.user.ship = 0;
                dispatcher.listener.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
