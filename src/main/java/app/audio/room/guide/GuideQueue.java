package app.audio.room.guide;

import android.os.Handler;

import androidx.lifecycle.ViewModelProvider;

import com.app.audio.room.max.presenter.guide.GuideType;
import com.app.audio.room.max.presenter.guide.giftclick.GiftGuideViewModel;
import com.app.common.http.HttpManager;
import com.app.user.fra.BaseFra;

import app.audio.room.guide.giftapi.GiftGuideStatusRequest;
import app.common.helper.AppUtils;
import app.net.request.UserAccountManager;
import app.room.chat.listener.ChatFraAccessor;
import app.room.gift.guide.listener.GiftGuideStateConsumer;
import app.room.gift.guide.listener.GuideEventForwarder;

import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs guide items one at a time, in order, on the given handler. The busy flag blocks the next
 * item until onGuideDone is called.
 */
public class GuideQueue {

    public interface QueueListener {
    }

    public QueueListener listener;

    /** Pending guides, processed in order. */
    public final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    /**
     * True while a guide is being processed.
     * Checking the flag lets us reject extra calls fast.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);

    /** Handler on which queued guides are processed. */
    public final Handler handler;

    // ----- constructor -----
    public GuideQueue(Handler handler) {
        this.handler = handler;
    }



    /** Try to process one guide if not busy. */
    public final void processNext() {
        // Nothing is posted while a guide is active or the queue is empty. Callers can call this
        // freely after each enqueue.
        if (busy.get() || queue.isEmpty()) {
            return;
        }
        // Poll and process the next guide on the handler
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The item stays queued and busy is unchanged, so nothing runs until processNext
                // is called again after a listener is set.
                if (listener == null) {
                    return;
                }
                Object item = queue.poll();
                // The queue was drained after the check in processNext. Busy is cleared so later
                // items are not blocked.
                if (item == null) {
                    busy.set(false);
                    return;
                }
                // Set for every item type, before dispatch, so a guide that is done at once through
                // onGuideDone clears it. It is cleared only by onGuideDone or by an empty poll.
                busy.set(true);

                // The listener must be a GuideStateListener and each queued item
                // a GuideType, or these casts throw.
                GuideStateListener guideStateListener =(GuideStateListener)listener;
                Objects.requireNonNull(guideStateListener);

                GuideType guideItem =(GuideType)item;
                // The gift panel guide waits for a server status reply. GuideChoiceListener receives
                // the result. If there is no accessor or the host is gone, no request is sent,
                // busy stays set, and the queue waits for onGuideDone.
                if (guideItem ==GuideType.GUIDE_GIFT_PANEL_CLICK){
                    ChatFraAccessor accessor = guideStateListener.manager.presenter;
                    if (accessor != null) {
                        GuideChoiceListener consumer = new GuideChoiceListener(guideStateListener,item);
                        if (accessor.isHostAlive()) {
                            BaseFra fra = accessor.getBaseFra();

                            String userId = UserAccountManager.instance.getUserId();
                            GiftGuideViewModel vm = new ViewModelProvider(fra).get(GiftGuideViewModel.class);
                            GiftGuideStateConsumer stateConsumer = new GiftGuideStateConsumer(userId, consumer, guideItem, vm);

                            GiftGuideStatusRequest request = new GiftGuideStatusRequest(
                                    new GuideEventForwarder(vm, stateConsumer)
                            );

                            HttpManager.getInstance().sendMessage(request);
                        }
                    }

                } else if (guideItem ==GuideType.GUIDE_GIFT_SEND) {
                    // When the gift guide should not show, this guide completes at once through
                    // the notifier instead of being displayed.
                    if (!AppUtils.shouldShowGiftGuide(guideStateListener.manager.presenter)) {
                        GuideQueue guideQueueNotifier = guideStateListener.manager.notifier;
                        if (null!= guideQueueNotifier){
                            guideQueueNotifier.onGuideDone();
                        }
                    }else {
                        guideStateListener.manager.guides.showGuide(guideItem);
                    }

                }
            }
        });

    }


    /** Drops every pending guide and releases the busy flag, so the next enqueue starts afresh. */
    public void reset() {
        queue.clear();
        busy.set(false);
    }

    // Marks the current guide as done and processes the next one
    public void onGuideDone() {
        // The return value is ignored; this call has no effect on the queue.
        queue.size();
        // Releases the queue before processNext so its busy check passes.
        busy.set(false);
        processNext();
    }
}
