/*
 * Watches the activity's layout for keyboard changes: each global layout pass calls the subclass's
 * onLayoutChanged, which reports to the registered listeners through notifyListeners.
 */
package com.torrovex.video.chat.manager.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局监听键盘状态，包括键盘确认或收缩事件回调，显隐状态。
 */
public abstract class IKeyboardManager {

    public View contentView;
    public final List<KeyboardListener> listeners = new ArrayList<>();
    /**
     * 记录键盘显隐状态，一开始不显示
     */
    public boolean keyboardShown = false;

    /**
     * Needs setContentView done first, so that android.R.id.content is a FrameLayout with a child
     * at index 0; layoutListener is already set here, since field initializers run before this
     * body.
     */
    public IKeyboardManager(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * 键盘输入事件
     */
    public enum Type {
        VisibleChange,HeightChange
    }

    public interface KeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    /**
     * Calls each listener in list order with the matching callback; an empty list returns at once.
     */
    public void notifyListeners(boolean isShow) {
        if (listeners.size() == 0) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (isShow) {
                listeners.get(i).onKeyboardShown();
            } else {
                listeners.get(i).onKeyboardHidden();
            }
        }
    }

    public abstract void onLayoutChanged();

    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayoutChanged;
}
