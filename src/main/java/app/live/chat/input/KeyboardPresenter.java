/*
 * Creates a keyboard manager for the host activity when the view is created and keeps that
 * manager's listener list free of duplicates. Adding and removing listeners does nothing until
 * onViewCreated2 has built the manager, and each change first calls DeviceUtils.checkMainThread.
 * onDestroy detaches the manager's global layout listener from its content view.
 */
package app.live.chat.input;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;

import app.feedback.ping.DeviceUtils;
import app.keyboard.layout.KeyboardHeightWatcher;
import app.keyboard.layout.LayoutKeyboardManager;

public class KeyboardPresenter extends KeyboardPresenterBase {

    public IKeyboardManager keyboardManager;

    public KeyboardPresenter(){
        super();
    }




    @Override
    public void onViewCreated2(@NonNull View contentView) {
        this.rootView = contentView;
        // With the type fixed to VisibleChange, the conditional creates a LayoutKeyboardManager
        // for the host activity.
        IKeyboardManager.Type keyboardType = IKeyboardManager.Type.VisibleChange;
        FragmentActivity activity = presenter.getHostActivity();
        keyboardManager = keyboardType == IKeyboardManager.Type.VisibleChange ? new LayoutKeyboardManager(activity, false) : new KeyboardHeightWatcher(activity);
    }

    @Override
    public void onDestroy() {
        // Removes the manager's layout listener from its content view's tree observer so it is not
        // called after destruction.
        if (this.keyboardManager != null) this.keyboardManager.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboardManager.layoutListener);
    }

    /**
     * 添加键盘监听
     */
    public void addKeyboardListener(IKeyboardManager.KeyboardListener listener) {
        if (this.keyboardManager != null) {
            DeviceUtils.checkMainThread();
            // The contains check stops the same listener from being registered twice.
            if (!this.keyboardManager.listeners.contains(listener)) {
                this.keyboardManager.listeners.add(listener);
            }
        }
    }

    /**
     * 移除键盘监听
     */
    @Override
    public void removeKeyboardListener(IKeyboardManager.KeyboardListener listener) {
        if (this.keyboardManager != null) {
            DeviceUtils.checkMainThread();
            // Removal happens only when the listener is already registered.
            if (this.keyboardManager.listeners.contains(listener)) {
                this.keyboardManager.listeners.remove(listener);
            }
        }
    }

}
