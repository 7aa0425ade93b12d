/*
 * Handles touches on the chat area by dismissing the first open overlay in a fixed order: the
 * panel from getRoomConfig, then the message input, then the keyboard. While any of these is open,
 * the listener consumes every event and acts only on ACTION_UP or ACTION_CANCEL. Otherwise it
 * returns false, so the view handles the touch normally.
 */
package app.room.chat.listener;

import android.view.MotionEvent;
import android.view.View;

import com.app.audio.room.max.ordinary.ChatFraBase;

import app.gift.panel.BaseGiftPanelListener;

/**
 * \u804a\u5929\u533a\u57df\u89e6\u6478\u4e8b\u4ef6\u76d1\u542c\u5668
 * \u68c0\u6d4b\u662f\u5426\u9700\u8981\u9690\u85cf\u9762\u677f/\u952e\u76d8
 */
public class ChatFraTouchListener implements View.OnTouchListener {

    public final ChatFraBase fragment;

    public ChatFraTouchListener(ChatFraBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        BaseGiftPanelListener panel = fragment.getRoomConfig();
        if (panel != null && panel.isPanelShowing()) {
            // Hiding waits for the gesture to end.
            boolean shouldHide = motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL;
            if (shouldHide) {
                // The panel is fetched again before hiding, and a null result skips the hide.
                BaseGiftPanelListener current = fragment.getRoomConfig();
                if (current != null) {
                    current.hidePanel();
                }
            }
            return true;
        }
        
        if (fragment.isMessageInputShowing()) {
            boolean intervalPassed = false;
            boolean shouldHide = motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL;
            if (shouldHide) {
                // Rapid lifts are throttled. With lastActiveTime at 1000, a lift at 1500 (500 ms)
                // does nothing, while one at 1900 (900 ms) resets it to 1900 and hides a shown
                // keyboard.
                if (System.currentTimeMillis() - fragment.lastActiveTime > 800) {
                    intervalPassed = true;
                }
                if (intervalPassed) {
                    // The timestamp moves even when the keyboard is already hidden, restarting the
                    // 800 ms window.
                    fragment.lastActiveTime = System.currentTimeMillis();
                    if (fragment.isKeyboardShowing()) {
                        fragment.hideKeyboard();
                    }
                }
            }
            return true;
        }
        
        if (fragment.isKeyboardShowing()) {
            boolean shouldHide = motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL;
            if (shouldHide) {
                fragment.hideKeyboard();
            }
            return true;
        }
        return false;
    }
}
