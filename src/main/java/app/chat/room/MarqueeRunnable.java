/*
 * Runs one step of MarqueeQueue on its handler. Under the queue lock it returns while an item is
 * running; otherwise it takes the next pending item and marks the queue running. The item is
 * rendered through the MarqueeOverlay behind the queue's callback, but only for gift-sent and
 * turntable sources while the host is alive. Every path that cannot show the item calls startNext,
 * which clears running and posts a fresh runnable, so the queue moves on. Once an item is shown,
 * running stays true until something calls startNext.
 */
package app.chat.room;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;
import com.app.view.MarqueeText;
import com.torrovex.video.chat.presenter.marquee.MarqueeSource;
import com.torrovex.video.chat.presenter.marquee.MarqueeType;
import com.live.immsgmodel.LiveMarqueeMsgContent;

import d.l.f.a.e.marquee.MarqueeImageLoadCallback;
import d.l.f.a.e.marquee.MarqueeOverlay;
import app.feedback.ping.ForwardingImageListener;
import app.feedback.ping.ImageLoadConstants;
import app.room.chat.listener.ChatFraAccessor;
import app.context.AppContext;
import app.util2.AppUtils;

public class MarqueeRunnable implements Runnable {
    public final MarqueeQueue queue;

    public MarqueeRunnable(MarqueeQueue marqueeQueue) {
        this.queue = marqueeQueue;
    }

    @Override
    public void run() {
        Object next;
        MarqueeQueue marqueeQueue;
        // Checking running and polling under one lock keeps two posted runnables from starting two
        // items at once; clearAll takes the same lock.
        synchronized (this.queue.lock) {
            if (this.queue.running) {
                return;
            }

            next = this.queue.pending.poll();
            if (next == null) {
                // An empty queue returns with running still false, so a later posted run can start
                // at once; queueEmpty is not called here.
                return;
            }

            marqueeQueue = this.queue;
            marqueeQueue.running = true;
        }

        if (marqueeQueue.callback != null) {
            // Precondition: the callback must be a MarqueeOverlay.MarqueeCallbackAdapter, as this
            // cast requires.
            MarqueeOverlay.MarqueeCallbackAdapter marqueeCallback = (MarqueeOverlay.MarqueeCallbackAdapter) marqueeQueue.callback;
            ChatFraAccessor accessor = marqueeCallback.overlay.presenter;

            if (accessor != null && accessor.isHostAlive()) {
                LiveMarqueeMsgContent msgContent = (LiveMarqueeMsgContent) next;
                int sourceValue = msgContent.getSource();
                // Only gift-sent and turntable sources are displayed; any other source is skipped
                // through startNext.
                if (sourceValue == MarqueeSource.SENT_GIFT.getValue() || sourceValue == MarqueeSource.TURNTABLE.getValue()) {
                    MarqueeOverlay overlay = marqueeCallback.overlay;
                    if (overlay.presenter != null && overlay.container != null && overlay.presenter.isHostAlive()) {
                        // Clears the previous item's views before inflating the new item into the
                        // same container.
                        overlay.container.removeAllViews();
                        // Inflating with a root attaches the layout and returns the container
                        // itself, so the lookups below search the whole container.
                        ViewGroup itemGroup = (ViewGroup) LayoutInflater.from(overlay.presenter.getContext())
                                .inflate(R.layout.layout_marquee_item, overlay.container);
                        if (itemGroup == null) {
                            // This path and the one for a missing presenter or container advance
                            // through overlay.queue, while the other skip paths use the runnable's
                            // own queue.
                            MarqueeQueue overlayQueue = overlay.queue;
                            if (overlayQueue != null) {
                                overlayQueue.startNext();
                            }
                        } else {
                            overlay.placeholderView = itemGroup.findViewById(R.id.fl_marquee_layout);
                            overlay.scrollTarget = itemGroup.findViewById(R.id.marquee_item);
                            LowMemImageView startIcon = (LowMemImageView) itemGroup.findViewById(R.id.iv_marquee_start);
                            LowMemImageView centerIcon = (LowMemImageView) itemGroup.findViewById(R.id.iv_marquee_center);
                            LowMemImageView endIcon = (LowMemImageView) itemGroup.findViewById(R.id.iv_marquee_end);
                            overlay.marqueeText = (MarqueeText) itemGroup.findViewById(R.id.tv_marquee_text);
                            int source = msgContent.getSource();
                            // msg stays null for any source besides the two handled, which leads
                            // to startNext below.
                            String msg = null;
                            if (source == MarqueeSource.TURNTABLE.getValue()) {
                                msg = AppContext.application.getString(R.string.marquee_turntable_desc, new Object[]{msgContent.getUserName(), msgContent.getGiftName()});
                            } else if (source == MarqueeSource.SENT_GIFT.getValue()) {
                                msg = AppContext.application.getString(R.string.marquee_gift_desc, new Object[]{msgContent.getUserName(), msgContent.getGiftName(), msgContent.getRoomName()});
                            }

                            if (!AppUtils.isNullOrEmpty(msg)) {
                                // The type picks the start icon and background, and makes center
                                // and end icons visible only for the types that use them; an
                                // unknown type keeps the layout's defaults.
                                int type = msgContent.getType();
                                if (type == MarqueeType.TYPE_1.getValue()) {
                                    startIcon.displayResource(R.drawable.marquee_gift_start_type1_icon);
                                    overlay.placeholderView.setBackgroundResource(R.drawable.bg_marquee_type1);
                                } else if (type == MarqueeType.TYPE_2.getValue()) {
                                    startIcon.displayResource(R.drawable.marquee_gift_start_type2_icon);
                                    endIcon.setVisibility(View.VISIBLE);
                                    endIcon.displayResource(R.drawable.marquee_gift_end_type2_icon);
                                    overlay.placeholderView.setBackgroundResource(R.drawable.bg_marquee_type2);
                                } else if (type == MarqueeType.TYPE_3.getValue()) {
                                    startIcon.displayResource(R.drawable.marquee_gift_start_type3_icon);
                                    endIcon.setVisibility(View.VISIBLE);
                                    endIcon.displayResource(R.drawable.marquee_gift_end_type3_icon);
                                    overlay.placeholderView.setBackgroundResource(R.drawable.bg_marquee_type3);
                                    centerIcon.setVisibility(View.VISIBLE);
                                    centerIcon.displayResource(R.drawable.marquee_gift_center_type3_icon);
                                } else if (type == MarqueeType.TYPE_4.getValue()) {
                                    startIcon.displayResource(R.drawable.marquee_turntable_start_type2_icon);
                                    endIcon.setVisibility(View.VISIBLE);
                                    endIcon.displayResource(R.drawable.marquee_turntable_end_type2_icon);
                                    overlay.placeholderView.setBackgroundResource(R.drawable.bg_marquee_type4);
                                }

                                // With a gift image, the text and scrolling are left to
                                // MarqueeImageLoadCallback once loading finishes; without one, the
                                // text is set and scrolling starts right away.
                                String url = msgContent.getGiftImage();
                                if (!TextUtils.isEmpty(url)) {
                                    // 24dp square gift icon
                                    int dpToPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, AppContext.application.getResources().getDisplayMetrics());
                                    MarqueeImageLoadCallback loadCallback = new MarqueeImageLoadCallback(overlay, msg);
                                    String loaderTag = ImageLoadConstants.TAG;
                                    ImageUtils.loadImage(url, dpToPx, dpToPx, new ForwardingImageListener(loadCallback));
                                } else {
                                    // Question marks are stripped from the text before display.
                                    overlay.marqueeText.setText(msg.replace("?", ""));
                                    overlay.startScrolling();
                                }
                            } else {
                                marqueeQueue.startNext();
                            }
                        }
                    } else {
                        // The overlay has no presenter or container, or the host is gone, so the
                        // item is skipped.
                        MarqueeQueue overlayQueue = overlay.queue;
                        if (overlayQueue != null) {
                            overlayQueue.startNext();
                        }
                    }
                } else {
                    marqueeQueue.startNext();
                }
            } else {
                // The host is missing or not alive, so the item is dropped.
                marqueeQueue.startNext();
            }
        } else {
            // With no callback, the item is dropped and the queue moves on.
            marqueeQueue.startNext();
        }
    }
}
