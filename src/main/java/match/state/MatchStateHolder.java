/*
 * MatchTag implementation that carries a call audience player in its session field.
 */
package match.state;

import live.vcall.player.VcallAudiencePlayer;

public class MatchStateHolder implements MatchTag {

    public VcallAudiencePlayer session;

    public MatchStateHolder() {
    }
}
