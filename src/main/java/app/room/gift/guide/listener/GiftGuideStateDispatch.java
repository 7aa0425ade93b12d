/*
 * Delivers a result to a consumer. The payload is passed on only when the event code is 1 and the
 * payload is a GiftGuideStateBean. Every other case delivers null. GuideEventForwarder posts it to
 * the view model's handler.
 */
package app.room.gift.guide.listener;

import androidx.core.util.Consumer;

import com.app.audio.room.max.presenter.guide.bean.GiftGuideStateBean;

public final class GiftGuideStateDispatch implements Runnable {
    public final int eventCode;
    public final Object payload;
    public final Consumer consumer;

    public GiftGuideStateDispatch(int eventCode, Object payload, Consumer consumer) {
        this.eventCode = eventCode;
        this.payload = payload;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        int eventCode = this.eventCode;
        Object payload = this.payload;
        Consumer consumer = this.consumer;
        // For example, event code 1 with a String payload still delivers null.
        if (eventCode == 1 && (payload instanceof GiftGuideStateBean)) {
            consumer.accept((GiftGuideStateBean) payload);
        } else {
            consumer.accept(null);
        }
    }
}
