/*
 * Call callback built on the library's empty callback; it overrides remote volume, room status and
 * playing tick with empty bodies, so those events are dropped.
 */
package match.presenter;

import com.app.vcall.IVCallCallback;

public class VCallCallbackAdapter extends IVCallCallback.EmptyCallback {

	public VCallCallbackAdapter(MatchPollingHelper matchPollingHelper) {
	}

	@Override
	public void onRemoteAudioVolume(final String uid, final int volume, final int state) {
	}

	@Override
	public void onRoomStatus(String status) {
	}

	@Override
	public void onPlayerPlayingTick(String uid, String type, Double duration) {
	}
}
