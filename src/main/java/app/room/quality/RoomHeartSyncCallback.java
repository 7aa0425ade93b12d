/*
 * Handles the envelope from a host heartbeat reply. It hands the envelope to the presenter's heart
 * listener, then wraps it as a heart-sync message and sends it through the presenter's IM state
 * machine; both are read from the presenter at call time.
 */
package app.room.quality;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.torrovex.video.chat.msgcontent.audio.RoomHeartSyncMsgContent;

import app.audio.data.RoomEnvelope;
import io.rong.imlib.model.MessageContent;
import app.audio.room.event.HeartInfoListener;

public class RoomHeartSyncCallback implements Consumer<RoomEnvelope> {

	public final RoomQualityPresenter processor;

	public RoomHeartSyncCallback(RoomQualityPresenter processor) {
		this.processor = processor;
	}

	@Override
	public void accept(RoomEnvelope args) {
		// A null envelope notifies no listener and sends nothing.
		if (args == null) {
			return;
		}

		HeartInfoListener heartListener = processor.heartListener;
		if (heartListener != null) {
			heartListener.onHeartInfo(args);
		}

		IMStateMachine machine = processor.imStateMachine;
		if (machine != null) {
			MessageContent create = RoomHeartSyncMsgContent.create(args);
			machine.sendMessage(create, new ImSendStatusCallback(processor), null);
		}
	}
}
