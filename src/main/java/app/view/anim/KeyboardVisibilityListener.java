/*
 * Watches the activity's decor view for global layout passes and compares the height of the
 * visible window frame with the last recorded height. A drop of more than 300 px reports the
 * keyboard as shown, and a rise of more than 300 px reports it as hidden; both pass the
 * difference. The first layout pass only records the starting height.
 */
package app.view.anim;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 창의 가시 영역 높이 변화로 키보드 표시 여부를 감지하는 리스너입니다.
 */
public class KeyboardVisibilityListener {
    public View rootView;
    public KeyboardVisibilityCallback callback;
    public int lastVisibleHeight;

    public interface KeyboardVisibilityCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static KeyboardVisibilityListener attach(Activity activity, KeyboardVisibilityCallback callback) {
        // The constructor registers the layout listener before the callback is assigned; a layout
        // pass in between is handled safely because the callback is null-checked.
        KeyboardVisibilityListener object = new KeyboardVisibilityListener(activity);
        object.callback = callback;
        return object;
    }

    public KeyboardVisibilityListener(Activity activity) {
        // With a null activity nothing is registered and rootView stays null.
        if (activity != null) {
            rootView = activity.getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            final int height = rect.height();
            // 현재 창의 가용 영역 을 찾습니다.
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = height;
                return;
            }
            if (lastVisibleHeight == height) return;

            // With a baseline of 1800, a height of 1000 reports shown(800) and sets the baseline
            // to 1000; going back to 1800 reports hidden(800). A change of 300 or less leaves the
            // baseline as it was.
            if (lastVisibleHeight - height > 300) {
                final int heightDiff = lastVisibleHeight - height;

                if (callback != null) {
                    callback.onKeyboardShown(heightDiff);
                }
                lastVisibleHeight = height;
            } else if (height - lastVisibleHeight > 300) {
                final int heightDiff = height - lastVisibleHeight;

                if (callback != null) {
                    callback.onKeyboardHidden(heightDiff);
                }
                lastVisibleHeight = height;
            }
        }
    };
}
