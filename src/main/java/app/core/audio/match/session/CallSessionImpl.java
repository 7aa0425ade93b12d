package app.core.audio.match.session;

import live.vcall.player.VcallAudiencePlayer;

/**
 * The call session of MatchCallFragment: the player that pulls the call's audio stream. It is
 * stopped when the call session is released.
 */
public class CallSessionImpl implements CallSession {
    public VcallAudiencePlayer player;
}
