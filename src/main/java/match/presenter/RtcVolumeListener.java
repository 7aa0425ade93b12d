/*
 * Player audio volume listener whose remote volume callback does nothing with the uid, volume or
 * state it receives.
 */
package match.presenter;

import live.vcall.player.VcallAudiencePlayer;

public class RtcVolumeListener implements VcallAudiencePlayer.AudioVolumeListener {

	public RtcVolumeListener(MatchPollingHelper matchPollingHelper) {
	}

	@Override
	public void onRemoteAudioVolume(final String uid, final int volume, final int state) {
	}
}
