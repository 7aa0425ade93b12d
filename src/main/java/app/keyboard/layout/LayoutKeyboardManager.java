/*
 * Tracks the keyboard by comparing the window's visible frame with the root view height and, when
 * enabled, resizes the content view so it ends above the keyboard. The first layout pass records
 * the content view's full height, which is restored when the keyboard hides; topInset comes from
 * KeyboardInsetListener. Listeners hear of every change in visible height, not only of state
 * flips.
 */
package app.keyboard.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;

/**
 * 键盘管理器
 */
public class LayoutKeyboardManager extends IKeyboardManager {
    public boolean adjustLayout;
    public FrameLayout.LayoutParams layoutParams;
    public boolean firstLayout = true;
    public int originalHeight;
    public int lastVisibleHeight;
    public int topInset;

    public LayoutKeyboardManager(Activity activity, boolean enableInset) {
        super(activity);
        this.adjustLayout = enableInset;
        if (enableInset) {
            // With inset handling on, the content view's layout params must be
            // FrameLayout.LayoutParams, or this cast throws.
            layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            contentView.setOnApplyWindowInsetsListener(new KeyboardInsetListener(this));
        }
    }

    @Override
    public void onLayoutChanged() {
        if (firstLayout) {
            this.originalHeight = contentView.getHeight();
            firstLayout = false;
        }

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);//当前可见区域
        int visibleHeight = r.bottom - r.top;

        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();//整个可见区域
            int heightDifference = rootViewHeight - visibleHeight;//键盘高度
            int realKeyboardHeight = heightDifference;
            // More than a quarter of the root height counts as shown: a root of 2400 with 1400
            // visible gives 1000 > 600, and with a topInset of 80 the content height becomes 2400
            // - 1000 + 80 = 1480.
            if (heightDifference > (rootViewHeight / 4)) {//键盘弹出
                int height = rootViewHeight - realKeyboardHeight + topInset;
                if (contentView != null && layoutParams != null && adjustLayout) {
                    layoutParams.height = height;
                    contentView.requestLayout();
                }
                keyboardShown = true;
                notifyListeners(true);
            } else {//键盘收起
                int height = originalHeight;
                if (contentView != null && layoutParams != null && adjustLayout) {
                    layoutParams.height = height;
                    contentView.requestLayout();
                }
                keyboardShown = false;
                notifyListeners(false);
            }
            lastVisibleHeight = visibleHeight;
        }
    }

}
