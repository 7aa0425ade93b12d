/*
 * Scheduler whose handler, bound to a given Looper, turns messages carrying a RequestList into
 * ImageLoadCallback results on that Looper's thread. A message with what 1 reports the list as
 * finished, and what 2 reports a timeout. Both call onImagesLoaded on the list's callback.
 */
package app.animation.task.video.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.animation.video.scheduler.MultipleImageResponseStatus;

import app.animation.task.video.loader.ImageLoadCallback;
import app.common.helper.AppUtils;

public class MultipleImageRequestScheduler<T> extends SchedulerBase<T> {
    public volatile boolean running = false;

    public final ScheduleHandler handler;

    public MultipleImageRequestScheduler(Looper looper) {
        // Callbacks are delivered on the thread of the looper passed in here.
        handler = new ScheduleHandler(looper);
    }

    public static class ScheduleHandler extends Handler {
        public ScheduleHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // all requests of the list finished
                case 1:
                    // Messages whose obj is not a RequestList are dropped without a callback.
                    if (msg.obj instanceof RequestList) {
                        AppUtils.logAnimationDebug("MultipleImageRequestSchedulerImpl", "image request list finished", true);
                        RequestList requestList = (RequestList) msg.obj;
                        ((ImageLoadCallback) requestList.callback).onImagesLoaded(requestList, MultipleImageResponseStatus.Finish);
                    }
                    break;
                // the request list timed out
                case 2:
                    AppUtils.logAnimationDebug("MultipleImageRequestSchedulerImpl", "image request list time out ", true);
                    // For a RequestList, timedOut is set before the callback runs, so code reading
                    // the list inside onImagesLoaded already sees it marked.
                    if (msg.obj instanceof RequestList) {
                        ((RequestList) msg.obj).timedOut = true;
                        RequestList requestList = (RequestList) msg.obj;
                        ((ImageLoadCallback) requestList.callback).onImagesLoaded(requestList, MultipleImageResponseStatus.TimeOut);
                    }
                    break;
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    }
}
