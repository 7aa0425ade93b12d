/*
 * Shows room marquee messages one at a time in a bar that slides across the screen. onMarquee puts
 * each message into a MarqueeQueue that posts to a main-looper handler. The queue's callback,
 * displayMarquee, sets the background and text, loading a level image through
 * MarqueeImageLoadCallback when needed, and calls startScrolling. startScrolling waits for a
 * layout pass and slides the bar in from the right. It then either runs the exit slide or, when
 * the text is wider than its view, starts an in-place text scroll. stopAndHide ends each message
 * and asks the queue for the next one, and onDestroy drains the queue and cancels animators and
 * handler work.
 */
package d.l.f.a.e.marquee;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.app.view.MarqueeText;
import com.live.immsgmodel.LiveMarqueeMsgContent;

import app.core.base.util.DensityUtil;
import app.core.common.util.FeatureSwitch;
import d.l.f.a.e.animation.TranslateXUpdater;
import d.l.f.a.e.animation.TranslateXUpdaterLocal;
import app.chat.room.MarqueeQueue;
import app.chat.room.MarqueeRunnable;

import java.util.concurrent.LinkedBlockingQueue;

public class MarqueeOverlay extends RoomMessageRouterBase
{
    /**
     * Entry slide for the current message; startScrolling cancels the previous one and builds a
     * new one each time.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Exit slide. The entry's end listener starts it when the text fits, and when it ends or is
     * cancelled it runs stopAndHide to finish the message.
     */
    public ValueAnimator restartAnimator;
    /**
     * Reused for every message and stopped before each new one is shown.
     */
    public MarqueeText marqueeText;
    public View placeholderView;
    /**
     * The bar that is shown, translated and hidden; while it is null every message is skipped, and
     * a drained queue is cleared.
     */
    public View scrollTarget;
    /**
     * Frame looked up in onViewCreated2; when it is not VISIBLE, the next displayed message clears
     * the whole queue.
     */
    public FrameLayout container;
    public MarqueeQueue.MarqueeCallback queueListener;
    /**
     * Created lazily by onMarquee and shared with the callback below.
     */
    public MarqueeQueue queue;
    /**
     * Main-looper handler handed to the queue, so queued messages are processed on the UI thread.
     */
    public final Handler mainHandler;
    
    /**
     * The overlay's queue callback; MarqueeRunnable reaches the overlay through it.
     */
    public abstract static class MarqueeCallbackAdapter implements MarqueeQueue.MarqueeCallback {
        /**
         * The overlay this callback drives; it is set once at construction.
         */
        public final MarqueeOverlay overlay;

        public MarqueeCallbackAdapter(MarqueeOverlay overlay) {
            this.overlay = overlay;
        }
    }

    /**
     * Builds the queue callback first, so it is ready when onMarquee later creates the queue and
     * attaches it.
     */
    public MarqueeOverlay() {
        this.queueListener = new MarqueeCallbackAdapter(this) {
            @Override
            public void displayMarquee(final LiveMarqueeMsgContent liveMarqueeMsgContent) {
                // Any Throwable while a message is being prepared moves the queue on, so it does
                // not stay stuck on that message.
                try {
                    // There is no bar to animate, so the queue skips straight to the next message.
                    if (MarqueeOverlay.this.scrollTarget == null) {
                        MarqueeOverlay.this.queue.startNext();
                        return;
                    }
                    // If the activity is finishing or the container is not VISIBLE, the whole
                    // queue is dropped instead of shown.
                    if (((MarqueeOverlay.this.presenter.getHostActivity() != null && MarqueeOverlay.this.presenter.getHostActivity().isFinishing()) || (MarqueeOverlay.this.container != null && MarqueeOverlay.this.container.getVisibility() != View.VISIBLE)) && MarqueeOverlay.this.queue != null) {
                        MarqueeOverlay.this.queue.clearAll();
                        return;
                    }
                    // While INVISIBLE the bar keeps its layout size, until startScrolling shows it.
                    MarqueeOverlay.this.scrollTarget.setVisibility(View.INVISIBLE);
                    // The placeholder is hidden as well; it gets this message's background color
                    // below.
                    MarqueeOverlay.this.placeholderView.setVisibility(View.INVISIBLE);
                    // Halts any text scroll left over from the previous message before the new
                    // text is set.
                    if (MarqueeOverlay.this.marqueeText != null) {
                        MarqueeOverlay.this.marqueeText.stop();
                    }
                    // The background defaults to transparent. A "background" entry in mFormatList
                    // holds hex digits without the '#', so "ff0000" becomes parseColor("#ff0000").
                    // An empty or unparsable entry keeps the background transparent.
                    int n2;
                    int n = n2 = android.graphics.Color.TRANSPARENT;
                    if (liveMarqueeMsgContent.mFormatList != null) {
                        // remove() takes the entry out of the map, so showing the same content
                        // object a second time finds no background.
                        final String background = liveMarqueeMsgContent.mFormatList.remove("background");
                        n2 = n;
                        if (!TextUtils.isEmpty(background)) {
                            try {
                                n2 = android.graphics.Color.parseColor("#" + background);
                            }
                            catch (final Exception ex) {
                                n2 = n;
                            }
                        }
                    }
                    LiveRoomHelper.setBackground(MarqueeOverlay.this.placeholderView, n2, 0, 0, 0);
                    if (MarqueeOverlay.this.marqueeText != null) {
                        // The text is 14sp.
                        MarqueeOverlay.this.marqueeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    }
                    // An empty text skips the message without ever showing the bar.
                    String str = liveMarqueeMsgContent.getText(true);
                    if (TextUtils.isEmpty(str)) {
                        MarqueeOverlay.this.queue.startNext();
                    }
                    else {
                        // A "?" in the text marks the slot for the level image.
                        final int indexOf = str.indexOf("?");
                        // The image is fetched only when ImageUtils accepts the value, the text
                        // has a "?", and the value does not contain "http". Otherwise the text is
                        // shown at once. Example: a value containing "http" with the text "A ? B"
                        // strips the "?" to give "A  B", then the value is put in front and the
                        // result is parsed by LiveRichTextHelper.
                        if (!ImageUtils.isValidImage(liveMarqueeMsgContent.getUserLevelImg()) || indexOf < 0 || liveMarqueeMsgContent.getUserLevelImg().contains("http")) {
                            if (liveMarqueeMsgContent.getUserLevelImg().contains("http") && indexOf >= 0) {
                                str = str.replace("?", "");
                            }
                            MarqueeOverlay.this.marqueeText.setText(LiveRichTextHelper.parse(MarqueeOverlay.this.presenter.getHostActivity(), liveMarqueeMsgContent.getUserLevelImg() + str));
                            MarqueeOverlay.this.startScrolling();
                        }
                        else {
                            // The load is asynchronous; MarqueeImageLoadCallback sets the text and
                            // calls startScrolling when it returns.
                            ImageUtils.loadImage(liveMarqueeMsgContent.getUserLevelImg(), 0, 0, new MarqueeImageLoadCallback(MarqueeOverlay.this, str));
                        }
                    }
                }
                catch (final Throwable t) {
                    if (MarqueeOverlay.this.queue != null) {
                        MarqueeOverlay.this.queue.startNext();
                    }
                }
            }
            
            @Override
            public void queueEmpty() {
                // With no bar to show messages in, a drained queue is cleared.
                if (MarqueeOverlay.this.scrollTarget == null) {
                    MarqueeOverlay.this.queue.clearAll();
                }
            }
        };
        this.mainHandler = new Handler(Looper.getMainLooper());
    }
    
    /**
     * Finishes the current message: the bar is GONE, the queue moves on, and the text scroll stops.
     */
    public static void stopAndHide(final MarqueeOverlay marqueeOverlay) {
        if (marqueeOverlay.scrollTarget != null) {
            marqueeOverlay.scrollTarget.setVisibility(View.GONE);
        }
        // Moving the queue on here lets the next message display after each exit.
        if (marqueeOverlay.queue != null) {
            marqueeOverlay.queue.startNext();
        }
        if (marqueeOverlay.marqueeText != null) {
            marqueeOverlay.marqueeText.stop();
        }
    }
    
    public final void startScrolling() {
        if (this.scrollTarget == null) {
            return;
        }
        // Becoming VISIBLE triggers a layout pass; the listener reads width and left only after
        // that pass, when both are final.
        this.scrollTarget.setVisibility(View.VISIBLE);
        this.scrollTarget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Detached on its first call, so one startScrolling builds and starts one set of
                // animators even though global layout fires many times.
                MarqueeOverlay.this.scrollTarget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int width = MarqueeOverlay.this.scrollTarget.getWidth();
                final int left = MarqueeOverlay.this.scrollTarget.getLeft();
                // Drops the animators of a previous message, so two animations never drive the
                // same bar.
                if (MarqueeOverlay.this.scrollAnimator != null) {
                    MarqueeOverlay.this.scrollAnimator.cancel();
                    MarqueeOverlay.this.scrollAnimator = null;
                }
                if (MarqueeOverlay.this.restartAnimator != null) {
                    MarqueeOverlay.this.restartAnimator.cancel();
                    MarqueeOverlay.this.restartAnimator = null;
                }
                final MarqueeOverlay enterOwner = MarqueeOverlay.this;
                // Start position is the distance from the bar's left edge to the screen's right
                // edge, which places the bar just off-screen right. Example: screen width 1080 and
                // left 30 give 1050.
                final int n = DensityUtil.screenWidth() - left;
                final int c = DensityUtil.dpToPx(1.0f);
                final View enterTarget = MarqueeOverlay.this.scrollTarget;
                final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        // The text fits, or there is no text view, so the exit slide runs
                        // directly.
                        if (null == MarqueeOverlay.this.marqueeText || MarqueeOverlay.this.marqueeText.textWidth <= MarqueeOverlay.this.marqueeText.getMeasuredWidth()) {
                            if (MarqueeOverlay.this.restartAnimator != null) {
                                MarqueeOverlay.this.restartAnimator.start();
                            }
                            return;
                        }
                        // Text wider than the view: scroll it inside the view first.
                        final MarqueeText text = MarqueeOverlay.this.marqueeText;
                        final MarqueeCompletionListener marqueeCompletionListener = new MarqueeCompletionListener(this);
                        final int measuredWidth = text.getMeasuredWidth();
                        // Only an idle MarqueeText is restarted; if it is already scrolling,
                        // nothing happens here.
                        if (text.idle.compareAndSet(true, false)) {
                            // Resets the scroll position, uses a step of 1, and sets offset 0. Any
                            // pending post of the text as its own Runnable is removed before it is
                            // posted again.
                            text.scrollTo(0, 0);
                            text.scrollStep = 1;
                            text.viewWidth = measuredWidth;
                            text.listener = marqueeCompletionListener;
                            text.offset = 0;
                            text.removeCallbacks(text);
                            // Text still wider than its measured width starts the scroll;
                            // otherwise the text is stopped.
                            if (text.textWidth > measuredWidth) {
                                text.post(text);
                            }
                            else {
                                text.stop();
                            }
                        }
                    }
                };
                // The bar overshoots 5dp past its rest position. Example: with dpToPx(1) = 3 this
                // is -15, so the bar moves 1050 → -15 → 0 over 1000 ms.
                final int n2 = c * -5;
                final ValueAnimator valueAnimator = new ValueAnimator();
                valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                valueAnimator.setDuration(1000L);
                valueAnimator.setFloatValues(new float[] { (float)n, (float)n2, 0.0f });
                valueAnimator.addUpdateListener(new TranslateXUpdater(enterTarget));
                valueAnimator.addListener(animationEndListener);
                enterOwner.scrollAnimator = valueAnimator;
                final MarqueeOverlay exitOwner = MarqueeOverlay.this;
                // Exit distance is the bar's right edge, capped at the screen width minus 20dp.
                // Example: width 900 and left 30 give 930, and a 1080 screen at 3 px per dp gives
                // 1020, so the bar slides to -930.
                final int n3 = width + left;
                final int n4 = DensityUtil.screenWidth() - DensityUtil.dpToPx(1.0f) * 20;
                final View exitTarget = MarqueeOverlay.this.scrollTarget;
                final AnimatorListenerAdapter contentListener = new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(final Animator animator) {
                        stopAndHide(MarqueeOverlay.this);
                    }
                    
                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        stopAndHide(MarqueeOverlay.this);
                    }
                    
                    @Override
                    public void onAnimationStart(final Animator animator) {
                    }
                };
                final int min = Math.min(n3, n4);
                final ValueAnimator valueAnimator2 = new ValueAnimator();
                // Holds the bar for 2000 ms once started, then slides it out to the left in 500
                // ms, accelerating.
                valueAnimator2.setStartDelay(2000L);
                valueAnimator2.setDuration(500L);
                valueAnimator2.setFloatValues(new float[] { 0.0f, (float)(-min) });
                valueAnimator2.setInterpolator(new AccelerateInterpolator());
                valueAnimator2.addUpdateListener(new TranslateXUpdaterLocal(exitTarget));
                // Both ending and being cancelled finish the message, so the queue advances either
                // way.
                valueAnimator2.addListener(contentListener);
                exitOwner.restartAnimator = valueAnimator2;
                if (MarqueeOverlay.this.scrollAnimator == null) {
                    stopAndHide(MarqueeOverlay.this);
                }
                else {
                    // Only the entry is started here; the exit follows from the entry's end
                    // listener.
                    MarqueeOverlay.this.scrollAnimator.start();
                }
            }
        });
    }
    
    @Override
    public void onMarquee(final LiveMarqueeMsgContent liveMarqueeMsgContent) {
        // Null content or a disabled feature switch drops the message.
        if (liveMarqueeMsgContent == null || !FeatureSwitch.isMarqueeEnabled()) {
            return;
        }
        // The queue is created before the user-name check, so even a rejected message sets it up.
        if (this.queue == null) {
            this.queue = new MarqueeQueue(this.mainHandler);
            this.queue.callback = this.queueListener;
        }
        // Messages without a user name are not queued.
        if (TextUtils.isEmpty(liveMarqueeMsgContent.getUserName())) {
            return;
        }
        final MarqueeQueue queue = this.queue;
        // The message is offered under the queue's lock, the same lock onDestroy holds while
        // clearing. The posted MarqueeRunnable then processes the queue on the main thread.
        synchronized (queue.lock) {
            queue.pending.offer(liveMarqueeMsgContent);
        }
        queue.handler.post(new MarqueeRunnable(queue));
    }
    
    @Override
    public void onDestroy() {
        // Clears pending messages and the queue's posted runnables under its lock, so nothing new
        // displays after destroy.
        final MarqueeQueue queue = this.queue;
        if (queue != null) {
            synchronized (queue.lock) {
                final LinkedBlockingQueue<Object> pending = queue.pending;
                if (pending != null) {
                    pending.clear();
                }
                final Handler handler = queue.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
        // Cancelling a running exit slide runs stopAndHide through its cancel callback.
        if (this.scrollAnimator != null) {
            this.scrollAnimator.cancel();
        }
        if (this.restartAnimator != null) {
            this.restartAnimator.cancel();
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
    }
    
    @Override
    public void onViewCreated2(@NonNull final View rootView) {
        // Registers this fragment as a user listener on the presenter's fragment, then finds the
        // marquee frame.
        super.onViewCreated2(rootView);
        presenter.fragment.addUserListener(this);
        (this.container = (FrameLayout)rootView.findViewById(R.id.fl_live_marquee)).setLayoutDirection(0);
    }
}
