/*
 * Adds playback settings to GiftAnimResult: visibility, scale, frame index, offsets, loop and
 * repeat settings. The constructor fills only the result codes, animation type and visibility;
 * every other setting keeps the default declared here.
 */
package app.gift.model2;

public class GiftPlayParams extends GiftAnimResult {

    public boolean visible = true;

    public float scale = 0.0f;

    public int frameIndex = 0;

    public float offsetX = 0.0f;

    public float offsetY = 0.0f;

    public int lastFrame = 0;

    public int loopCount = 0;

    public boolean loopEnabled = true;

    public boolean autoStart = true;

    public int repeatCount = 0;

    public GiftPlayParams(int result, int errCode, int animationType, boolean visible) {
        super(result, errCode, animationType);
        this.visible = visible;
    }
}
