/*
 * Tracks the completion of one request inside a batch. The callbacks of a batch share one
 * AtomicInteger. onFinished increments it, and when the new count equals this callback's index, it
 * removes the batch's pending timeout and posts MSG_FINISHED to the scheduler's handler.
 */
package app.gift.anim.video.request;

import android.os.Message;

import app.chance.CommonUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class BatchCompletionCallback implements ImageRequestListener{

    public final int index;
    public final ImageRequest  request;
    public final ImageRequestBatch batch;
    public final AtomicInteger finishedCounter;
    public final MultipleImageRequestScheduler scheduler;

    public BatchCompletionCallback(MultipleImageRequestScheduler multipleImageRequestScheduler, ImageRequest request, ImageRequestBatch batch, int index, AtomicInteger finishedCounter) {
        this.scheduler = multipleImageRequestScheduler;
        this.request = request;
        this.batch = batch;
        this.index = index;
        this.finishedCounter = finishedCounter;
    }

    public void onFinished() {

        CommonUtils.logDebug("MultipleImageRequestSchedulerImpl", "image request finished data = " + request.data, true);

        // A released scheduler or a cancelled batch, as after a timeout, makes the call return
        // before counting, so the batch listener is not reached through this path.
        if (scheduler.released){
            return;
        }

        if (batch.cancelled){
            return;
        }

        // The count after the increment is compared with index. For example, if each callback of a
        // three-request batch holds index 3, whichever request finishes third gets 3 and posts the
        // message. incrementAndGet returns each value only once, so only one call can match a
        // given index.
        if (index == finishedCounter.incrementAndGet()){
            // The batch is the token, so only this batch's timeout message is removed and other
            // batches' timeouts stay queued.
            scheduler.handler.removeMessages(MultipleImageRequestScheduler.MSG_TIME_OUT, batch);
            Message msg = scheduler.handler.obtainMessage(MultipleImageRequestScheduler.MSG_FINISHED, batch);
            msg.obj = batch;
            scheduler.handler.sendMessage(msg);
        }
    }
}
