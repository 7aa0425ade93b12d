/*
 * Delivers batch results on the thread of a given Looper. ResultHandler receives MSG_FINISHED,
 * posted by BatchCompletionCallback when the count is reached, or MSG_TIME_OUT, and passes the
 * batch to its GiftImageBatchCallback with the status Finish or TimeOut. BatchCompletionCallback
 * reads released and stops posting finish messages once it is set.
 */
package app.gift.anim.video.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.chance.CommonUtils;
import app.gift.anim.video.image.GiftImageBatchCallback;

import com.torrovex.giftanim.anim.video.scheduler.MultipleImageResponseStatus;

public class MultipleImageRequestScheduler<T> extends ImageRequestScheduler<T> {

    private static final String TAG = "MultipleImageRequestSchedulerImpl";
    /**
     * These are message what codes. The batch itself travels in msg.obj and also serves as the
     * token for removing its timeout.
     */
    static final int MSG_FINISHED = 1;
    static final int MSG_TIME_OUT = 2;
    public ResultHandler handler;

    /**
     * volatile so the flag set here is seen by whichever thread calls onFinished.
     */
    public volatile boolean released = false;

    public MultipleImageRequestScheduler(Looper looper) {
        this.handler = new ResultHandler(looper);
    }


    public static class ResultHandler extends Handler {

        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            switch (msg.what) {
                case MSG_FINISHED:
                    // The instanceof check skips messages without a batch. The listener must be a
                    // GiftImageBatchCallback, or the cast throws.
                    if (msg.obj instanceof ImageRequestBatch) {
                        CommonUtils.logDebug(TAG, "image request list finished", true);
                        ImageRequestBatch batch = (ImageRequestBatch) msg.obj;
                        ((GiftImageBatchCallback) batch.listener).onBatchFinished(batch, MultipleImageResponseStatus.Finish);
                    }
                    break;
                case MSG_TIME_OUT:
                    CommonUtils.logDebug(TAG, "image request list time out ", true);
                    if (msg.obj instanceof ImageRequestBatch) {
                        ((ImageRequestBatch) msg.obj).cancelled = true;
                        ImageRequestBatch batch = (ImageRequestBatch) msg.obj;
                        ((GiftImageBatchCallback) batch.listener).onBatchFinished(batch, MultipleImageResponseStatus.TimeOut);
                    }
                    break;
            }
        }
    }


}
