/*
 * Receives room join messages and queues an entrance effect for each user whose message carries
 * one, allowing a given user at most one queued effect per 15 minutes. onViewCreated2 must run
 * first: it registers this object as a user listener on the host fragment, builds the
 * GiftQueueManager and finds both containers, and until then join messages are dropped. The
 * animator and container fields are public and shared with the listener classes in this package,
 * which read them when they fire. onDestroy cancels all four animators and empties the queue
 * manager's state.
 */
package app.chat.room.msg;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.app.livesdk.R;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.util.Iterator;
import java.util.Map;

import app.chat.room.GiftQueueManager;

public class JoinEffectView extends RoomMsgDispatcherBase {
    public GiftQueueManager giftQueueManager;
    /**
     * Handler bound to the main looper, handed to the queue manager when the view is created.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public GiftQueueManager.GiftQueueCallback queueListener = new JoinEffectListener(this);
    public FrameLayout joinContainer;
    public FrameLayout enterContainer;
    public ValueAnimator slideInAnimator;
    public ValueAnimator slideOutAnimator;

    /**
     * alphaAnimator is the one RepeatAnimatorListener starts when its animation ends or is
     * cancelled.
     */
    public ValueAnimator fadeOutAnimator, alphaAnimator;
    @Override
    public void onViewCreated2(@NonNull View contentView) {
        this.rootView = contentView;
        presenter.fragment.addUserListener(this);
        this.giftQueueManager = new GiftQueueManager(this.mainHandler);
        // The callback is set right after construction, before any message can be offered to the
        // queue.
        this.giftQueueManager.callback = this.queueListener;
        this.joinContainer = contentView.findViewById(R.id.fl_join_view);
        this.enterContainer = contentView.findViewById(R.id.fl_enter_view);
    }

    @Override
    public void onDestroy() {
        if (this.slideOutAnimator != null) {
            this.slideOutAnimator.cancel();
        }

        if (this.slideInAnimator != null) {
            this.slideInAnimator.cancel();
        }

        if (this.alphaAnimator != null) {
            this.alphaAnimator.cancel();
        }

        if (this.fadeOutAnimator != null) {
            this.fadeOutAnimator.cancel();
        }

        // Clears pending messages and per-user times, resets busy and removes every pending
        // callback and message from the manager's handler, so posted work from before destruction
        // does not run afterwards.
        if (this.giftQueueManager != null) {
            this.giftQueueManager.pendingGifts.clear();
            this.giftQueueManager.lastShownTimes.clear();
            this.giftQueueManager.busy.set(false);
            this.giftQueueManager.handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onJoinChatRoom(JoinChatRoomMsgContent message, boolean isHistory) {
        if (message != null) {
            // Both an effect type and an effect URL are required; the user's own message is
            // skipped only when it comes from history, so a live join by the user still plays.
            if (!TextUtils.isEmpty(message.getEffectType()) && !TextUtils.isEmpty(message.getEffectUrl()) && (!message.isMine() || !isHistory)) {
                if (this.giftQueueManager != null) {
                    String uid = message.getUid();
                    boolean isCanShow = true;
                    // Linear scan for this uid; the loop breaks right after any remove, so the
                    // iterator is never advanced after the map has changed.
                    if (this.giftQueueManager.lastShownTimes.size() != 0) {
                        Iterator<Map.Entry<String, Long>> iterator = this.giftQueueManager.lastShownTimes.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, Long> entry = iterator.next();
                            if (entry.getKey().equals(uid)) {
                                // the same user's effect was queued less than 15 minutes ago
                                if (System.currentTimeMillis() - entry.getValue().longValue() < 900000L) {
                                    isCanShow = false;
                                } else {
                                    // An entry 15 minutes old or more is discarded and replaced by
                                    // the put below; for example, last queued at t and now t +
                                    // 900000 ms gives a difference not under 900000, so it shows
                                    // again.
                                    this.giftQueueManager.lastShownTimes.remove(entry.getKey());
                                }
                                break;
                            }
                        }
                    }

                    // Records the current time for the uid, counts the effect, enqueues the
                    // message and asks the manager to show the next item.
                    if (isCanShow) {
                        this.giftQueueManager.lastShownTimes.put(uid, System.currentTimeMillis());
                        this.giftQueueManager.shownCount++;
                        this.giftQueueManager.pendingGifts.offer(message);
                        this.giftQueueManager.showNext();
                    }
                }
            }
        }
    }
}
