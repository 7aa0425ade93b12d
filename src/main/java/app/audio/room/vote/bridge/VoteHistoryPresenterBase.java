/*
 * Abstract room fragment base whose subclasses must implement showVoteHistory.
 */
package app.audio.room.vote.bridge;

import app.room.view.RoomBaseFragment;

public abstract class VoteHistoryPresenterBase extends RoomBaseFragment {
    public abstract void showVoteHistory();
}
