package app.chat.room;

import android.os.Handler;

import com.app.audio.room.module.ModuleType;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import app.gift.ui.AudioRoomMessageAdapter;
import app.chat.room.msg.JoinEffectView;
import app.chat.room.msg.JoinEffectListener;
import app.chat.room.msg.JoinLayoutListener;
import app.chat.room.msg.JoinRoomEffect;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows queued join effects one at a time on the handler's thread; once an effect starts, busy
 * stays true until restart clears it.
 */
public class GiftQueueManager {
    public GiftQueueCallback callback;
    public final ConcurrentLinkedQueue<Object> pendingGifts = new ConcurrentLinkedQueue<>();
    public final HashMap<String, Long> lastShownTimes = new HashMap<>();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public int failedCount = 0;
    public int shownCount = 0;
    public final Handler handler;

    public GiftQueueManager(Handler handler) {
        this.handler = handler;
    }

    /**
     * Does nothing while busy or when the queue is empty. The check runs on the caller's thread,
     * so two calls before the posted task runs can post two tasks. In that case a task that runs
     * while busy does nothing, and a task that finds the queue empty only clears busy.
     */
    public final void showNext() {
        if (!this.busy.get() && !this.pendingGifts.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // With no callback set, nothing is polled, so the gift stays queued.
                    if (GiftQueueManager.this.callback != null && !GiftQueueManager.this.busy.get()) {
                        Object gift = GiftQueueManager.this.pendingGifts.poll();
                        if (gift != null) {
                            // The callback must be a JoinEffectListener and queued items must be
                            // JoinChatRoomMsgContent; anything else throws ClassCastException.
                            JoinEffectListener listener =
                                    (JoinEffectListener) GiftQueueManager.this.callback;
                            JoinChatRoomMsgContent content = (JoinChatRoomMsgContent) gift;
                            // Effect type "1" is shown once the root view has been laid out
                            if ("1".equals(content.getEffectType())) {
                                JoinEffectView effectView = listener.joinEffectView;
                                effectView.rootView.getViewTreeObserver()
                                        .addOnGlobalLayoutListener(new JoinLayoutListener(effectView, content));
                            } else {
                                ((AudioRoomMessageAdapter) listener.joinEffectView.presenter.getModule(ModuleType.Gift_Animation))
                                        .playVideoAnimation(content.getEffectUrl(), content.getHeadImgUrl(), 1, null,
                                                new JoinRoomEffect(listener, content));
                            }
                            // Set only after an effect has been started, so an empty poll never
                            // marks the queue busy.
                            GiftQueueManager.this.busy.set(true);
                            GiftQueueManager.this.shownCount++;
                        } else {
                            GiftQueueManager.this.busy.set(false);
                        }

                    }
                }
            });
        }
    }

    /**
     * Clears busy so the next queued gift can be shown.
     */
    public void restart() {
        this.pendingGifts.size();
        this.busy.set(false);
        this.showNext();
    }

    public interface GiftQueueCallback {
    }
}
