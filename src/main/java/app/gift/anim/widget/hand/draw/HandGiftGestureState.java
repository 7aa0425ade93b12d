package app.gift.anim.widget.hand.draw;

/**
 * Whether the drawing board takes touches at all.
 */
public class HandGiftGestureState {
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
