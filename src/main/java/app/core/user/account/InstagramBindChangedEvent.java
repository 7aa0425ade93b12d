package app.core.user.account;

/**
 * Posted on the default EventBus when the social account screen closes and the Instagram binding
 * differs from what it was when the screen opened; bound is the new state.
 */
public class InstagramBindChangedEvent {

    public final boolean bound;

    public InstagramBindChangedEvent(boolean bound) {
        this.bound = bound;
    }
}
