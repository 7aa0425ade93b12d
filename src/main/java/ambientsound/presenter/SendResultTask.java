/*
 * Runs on the presenter's handler and routes a delivered send result to its handler, choosing the
 * path by the result's locked flag.
 */
package ambientsound.presenter;

import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundSendRequest;

import app.common.helper.AppUtils;

public final class SendResultTask implements Runnable {

    public final AmbientSoundSendRequest.SendResult result;
    public final SendResultTarget target;
    public final Object payload;

    public SendResultTask(AmbientSoundSendRequest.SendResult result, SendResultTarget target, Object payload) {
        this.result = result;
        this.target = target;
        this.payload = payload;
    }


    @Override
    public final void run() {
        final AmbientSoundSendRequest.SendResult sendResult = this.result;
        final SendResultTarget resultTarget = this.target;
        final Object objParam = this.payload;
        // locked true is treated as success and false as failure, and only the failure path logs
        // the raw payload. A null target skips the handler call, so no countdown starts.
        if (sendResult.locked) {
            if (resultTarget != null) {
                final SendResultHandler handler = (SendResultHandler) resultTarget;
                handler.onSendResult(true, sendResult);
            }
        } else {
            if (resultTarget != null) {
                final SendResultHandler handler = (SendResultHandler) resultTarget;
                handler.onSendResult(false, sendResult);
            }
            AppUtils.logRoomMessage("AmbientSoundPresenter", " objParam = " + objParam, true);
        }
    }
}
