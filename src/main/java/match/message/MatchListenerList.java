/*
 * Typed list of match message listeners, stored in BeamSeatList's items list.
 */
package match.message;

import app.audio.callback.BeamSeatList;

public class MatchListenerList extends BeamSeatList<MatchMessageListener> {
}
