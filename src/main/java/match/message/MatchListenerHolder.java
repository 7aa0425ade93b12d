/*
 * Holds the list of match message listeners that the IM state machine fans out to.
 */
package match.message;

public final class MatchListenerHolder {

    public final MatchListenerList listeners = new MatchListenerList();
}
