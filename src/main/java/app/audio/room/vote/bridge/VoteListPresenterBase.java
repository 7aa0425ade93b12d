/*
 * Abstract room fragment base requiring subclasses to show and dismiss a vote list.
 */
package app.audio.room.vote.bridge;

import app.room.view.RoomBaseFragment;

public abstract class VoteListPresenterBase extends RoomBaseFragment {
    public abstract void dismissVoteList(int dialogType);
    public abstract void showVoteList(int dialogType, long timestamp);
}
