/*
 * Declares an empty subclass of BeamSeatList typed with GiftStateListener, adding nothing.
 */
package app.gift.base;

import app.audio.callback.BeamSeatList;
import app.gift.anim.GiftStateListener;

public class GiftBaseHolder extends BeamSeatList<GiftStateListener> {
}
