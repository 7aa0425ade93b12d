/*
 * Runnable that tells the client's current observer, through onGiftStart, about the held gift
 * item. It reads client.target only when it runs, so if no observer is set at that moment the task
 * does nothing.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient;

import app.gift.anim.GiftAnimObserver;
import app.gift.model2.GiftShowItemBean;

public class CompleteDispatchTask implements Runnable {
    public final WebpGiftAnimClient client;
    public final GiftShowItemBean item;

    public CompleteDispatchTask(WebpGiftAnimClient client, GiftShowItemBean item) {
        this.client = client;
        this.item = item;
    }

    @Override
    public void run() {
        GiftAnimObserver o = this.client.target;
        if (o != null) {
            o.onGiftStart(this.item);
        }
    }
}
