package app.gift.anim.widget.hand.draw;

/**
 * One placed point of a hand-drawn gift, in board pixels.
 */
public class HandGiftPoint {
    public float x;
    public float y;

    public HandGiftPoint() {
    }

    public HandGiftPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
