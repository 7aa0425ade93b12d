/*
 * Empty default bodies that listeners delegate to; each ignores its arguments, so delegating to
 * any of them makes that callback a no-op.
 */
package app.gift.anim;

import app.gift.model2.GiftAnimResult;
import app.gift.model2.GiftShowItemBean;

/**
 * 默认动画状态监听实现
 */
public final class GiftListenerDefaults {
    public static void onStartDefault(GiftStateListener listener) {
    }

    public static void onShowDefault(GiftStateListener listener, GiftShowItemBean gift, GiftAnimResult giftAnimResult) {
    }

    public static void onFinishDefault(GiftStateListener listener, GiftShowItemBean gift, GiftAnimResult giftAnimResult) {
    }

    public static void onRemoveDefault(GiftStateListener listener, GiftShowItemBean gift) {
    }
}
