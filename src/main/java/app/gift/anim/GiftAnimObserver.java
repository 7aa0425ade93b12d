package app.gift.anim;

import androidx.annotation.NonNull;

import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

/**
 * 动画状态监听
 */
public interface GiftAnimObserver {

    /**
     * @param gift                GiftShowItemBean  礼物相关的信息
     * @param giftAnimResult      GiftAnimResult    动画播放结果
     */
    void onGiftHardwareFail(@NonNull GiftShowItemBean gift, @NonNull GiftAnimResult giftAnimResult);

    /**
     * @param gift                GiftShowItemBean  礼物相关的信息
     * @param giftAnimResult      GiftAnimResult    动画播放结果
     */
    void onGiftFail(@NonNull GiftShowItemBean gift, @NonNull GiftAnimResult giftAnimResult);

    /**
     * @param gift                GiftShowItemBean  礼物相关的信息
     */
    void onGiftStart(@NonNull GiftShowItemBean gift);

    /**
     * @param gift                GiftShowItemBean  礼物相关的信息
     * @param giftAnimResult      GiftAnimResult    动画播放结果
     */
    void onGiftStop(@NonNull GiftShowItemBean gift, @NonNull GiftAnimResult giftAnimResult);


}
