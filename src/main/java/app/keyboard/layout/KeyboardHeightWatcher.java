/*
 * Detects the keyboard showing or hiding from changes in the content view's height on each layout
 * pass, and notifies listeners only when the inherited keyboardShown state flips.
 */
package app.keyboard.layout;

import android.app.Activity;

import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;

import app.core.base.util.DensityUtil;

public class KeyboardHeightWatcher extends IKeyboardManager {
    public int lastHeight;

    public KeyboardHeightWatcher(Activity activity) {
        super(activity);
    }

    @Override
    public void onLayoutChanged() {
        if (this.contentView == null) return;
        int currentHeight = this.contentView.getHeight();
        if (currentHeight != this.lastHeight) {
            // The first measured height is only recorded. After that, a change larger than a sixth
            // of the screen counts: a 2400 px screen gives a 400 threshold, so a drop from 2000 to
            // 1200 (diff 800) means the keyboard is shown.
            if (this.lastHeight > 0) {
                int threshold = DensityUtil.getScreenHeight() / 6;
                int diff = Math.abs(currentHeight - this.lastHeight);
                boolean shown = currentHeight < this.lastHeight;
                if (diff > threshold && shown != this.keyboardShown) {
                    this.keyboardShown = shown;
                    this.notifyListeners(shown);
                }
            }
            this.lastHeight = currentHeight;
        }
    }
}
