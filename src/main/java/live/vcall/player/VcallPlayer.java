/*
 * Marker interface with no methods, implemented by VcallAudiencePlayer.
 */
package live.vcall.player;

public interface VcallPlayer {

}
