/*
 * On each touch of the search view, it posts a HideKeyboardTask to that view so the keyboard is
 * hidden after the current event is handled.
 */
package app.letter.view.contact.listener;

import android.view.MotionEvent;
import android.view.View;

import com.app.letter.view.fragment.MsgContactFragment;

/**
 * 搜索框触摸监听器
 */
public class SearchTouchListener implements View.OnTouchListener {
    private final MsgContactFragment fragment;

    public SearchTouchListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.post(new HideKeyboardTask(fragment, view));
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
