/*
 * Runnable that reports the end of a gift animation to the client's current observer through
 * onGiftStop. The GiftAnimResult it sends depends on whether an error code was stored.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient;

import app.gift.anim.GiftAnimObserver;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

public class UpdateDispatchTask implements Runnable {
    public final WebpGiftAnimClient client;
    public final int errCode;
    public final int result;
    public final GiftShowItemBean item;

    /**
     * Takes errCode before result, which is the opposite order from ResultDispatchTask's
     * constructor.
     */
    public UpdateDispatchTask(WebpGiftAnimClient client, int errCode, int result, GiftShowItemBean item) {
        this.client = client;
        this.errCode = errCode;
        this.result = result;
        this.item = item;
    }

    @Override
    public void run() {
        GiftAnimResult gr = new GiftAnimResult();
        // errCode 0 counts as success: only result is set, to 0, and the stored result is dropped.
        // For example, errCode 0 with result 5 still reports result 0 and errCode 0.
        if (errCode == 0) {
            gr.result = 0;
        } else {
            gr.result = result;
            gr.errCode = errCode;
            gr.failAnimationType = 0;
        }
        GiftAnimObserver o = this.client.target;
        if (o != null) {
            o.onGiftStop(this.item, gr);
        }
    }
}
