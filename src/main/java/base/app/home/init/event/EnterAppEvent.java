package base.app.home.init.event;

/**
 * Posted on the event bus when the user comes back into the home screen after it was moved to
 * the background; fromBackground carries that move.
 */
public class EnterAppEvent {

    public final boolean fromBackground;

    public EnterAppEvent(boolean fromBackground) {
        this.fromBackground = fromBackground;
    }
}
