/*
 * Callbacks for a gift's lifecycle (start, show, finish and remove), plus onResume, which
 * GiftPauseNotifier calls on each listener once the big-gift queue is empty.
 */
package app.gift.anim;

import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

/**
 * 礼物状态回调
 */
public interface GiftStateListener {

    void onGiftStart(GiftShowItemBean gift);

    void onGiftShow(GiftShowItemBean gift);

    void onGiftFinish(GiftShowItemBean gift, GiftAnimResult giftAnimResult);

    void onGiftRemove(GiftShowItemBean gift, GiftAnimResult giftAnimResult);

    void onResume();
}
