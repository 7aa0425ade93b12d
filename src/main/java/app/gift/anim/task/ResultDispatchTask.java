/*
 * Runnable that reports a failed gift animation. It builds a GiftAnimResult from the stored result
 * and error code, with failAnimationType fixed at 0, and passes it with the item to the observer's
 * onGiftFail.
 */
package app.gift.anim.task;

import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient;

import app.gift.anim.GiftAnimObserver;
import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

public class ResultDispatchTask implements Runnable {
    public final WebpGiftAnimClient client;
    public final int result;
    public final int errCode;
    public final GiftShowItemBean item;

    public ResultDispatchTask(WebpGiftAnimClient client, int result, int errCode, GiftShowItemBean item) {
        this.client = client;
        this.result = result;
        this.errCode = errCode;
        this.item = item;
    }

    @Override
    public void run() {
        GiftAnimResult gr = new GiftAnimResult();
        gr.result = result;
        gr.errCode = errCode;
        gr.failAnimationType = 0;
        // The target is read when the task runs, not when it is built, so an observer cleared in
        // between receives no call.
        GiftAnimObserver o = this.client.target;
        if (o != null) {
            o.onGiftFail(this.item, gr);
        }
    }
}
