/*
 * Receives the result of sending a sound request and moves its handling onto the presenter's
 * handler thread.
 */
package ambientsound.presenter;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundSendRequest;

import feed.ResultCallback;
import app.common.helper.AppUtils;

public class SendResultCallback implements ResultCallback {

    public final AmbientSoundPresenter presenter;

    public final SendResultTarget target;

    public SendResultCallback(AmbientSoundPresenter presenter, SendResultTarget target) {
        this.presenter = presenter;
        this.target = target;
    }

    /**
     * Only code 1 with a SendResult payload counts as delivered and goes to SendResultTask. Any
     * other outcome re-enables the popup through ShowAdapterTask and logs the payload.
     */
    @Override
    public void onResult(int code, Object objParam) {
        if (code == 1 && objParam instanceof AmbientSoundSendRequest.SendResult) {
            AmbientSoundSendRequest.SendResult result = (AmbientSoundSendRequest.SendResult) objParam;
            this.presenter.handler.post(new SendResultTask(result, this.target, objParam));
        } else {
            this.presenter.handler.post(new ShowAdapterTask(this.target));
            AppUtils.logRoomMessage("AmbientSoundPresenter", " objParam = " + objParam, true);
        }
    }
}
