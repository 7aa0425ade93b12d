/*
 * Receives the send status of an IM message and discards it; the presenter passed to the
 * constructor is not kept.
 */
package app.room.quality;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStatusSendStatus;

public class ImSendStatusCallback implements Consumer<IMStatusSendStatus> {
  public ImSendStatusCallback(RoomQualityPresenter processor) {
  }

  @Override
  public void accept(IMStatusSendStatus args) {
    // The send status is ignored.
  }
}
