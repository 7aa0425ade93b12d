package app.beam.invite.listener;

/**
 * Receives changes to an invite list: items changed, or all items cleared.
 */
public interface InviteListListener {
    void onItemsChanged();

    void onItemsCleared();
}
