/*
 * Holds a fixed reference to a GiftSendGuide and nothing else.
 */
package app.audio.room.guide.giftsend;

public final class GiftSendGuideRef {
    public final GiftSendGuide owner;

    public GiftSendGuideRef(GiftSendGuide owner) {
        this.owner = owner;
    }
}
