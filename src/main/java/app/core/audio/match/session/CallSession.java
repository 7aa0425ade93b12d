package app.core.audio.match.session;

/**
 * A voice-match call held by MatchPollingHelper while it polls the call's room.
 */
public interface CallSession {
}
