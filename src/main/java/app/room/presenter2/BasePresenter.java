/*
 * Declares no members of its own, so subclasses get only the behaviour of RoomBaseFragment.
 */
package app.room.presenter2;

import app.room.view.RoomBaseFragment;

public abstract class BasePresenter extends RoomBaseFragment {
}
