/*
 * Render settings: index and layer default -1, scale 1, offsets 0.
 */
package app.gift.animation.info;

public class RenderParams {

	public int index = -1;
	public int layer = -1;
	public float scale = 1.f;
	public float offsetX = 0.f;
	public float offsetY = 0.f;
}
