/*
 * Binds BeamSeatList to VoteEventListener, giving VotePresenter a typed listener collection.
 */
package d.a.s.o.vote.presenter;

import app.audio.callback.BeamSeatList;

public class VoteListenerList extends BeamSeatList<VoteEventListener> {
}
