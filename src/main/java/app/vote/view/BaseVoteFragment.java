/*
 * Abstract base for vote fragments that adds nothing to RoomBaseFragment.
 */
package app.vote.view;

import app.room.view.RoomBaseFragment;

public abstract class BaseVoteFragment extends RoomBaseFragment {
}
