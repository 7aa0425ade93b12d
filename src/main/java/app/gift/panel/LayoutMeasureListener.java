/*
 * One-shot global layout listener. It records the send button's on-screen rect into the fragment
 * once layout has run, then unregisters itself so later layouts do not overwrite the value.
 */
package app.gift.panel;

import android.view.ViewTreeObserver;

import app.view.bounds.RectUtils;

import com.app.audio.room.max.presenter.gift.GiftPanelFragment;

public class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GiftPanelFragment fragment;

    public LayoutMeasureListener(GiftPanelFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onGlobalLayout() {
        // 获取可见区域
        fragment.visibleRect = RectUtils.getViewRect(fragment.sendButton);

        // 移除监听器，防止重复触发
        fragment.sendButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
