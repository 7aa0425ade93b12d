package app.vote.callback;

/**
 * Told by a vote configuration page that its settings are filled in and the request may go on.
 */
public interface VoteUpdateListener {
    void onRequest();
}
