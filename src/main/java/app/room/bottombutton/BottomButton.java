/*
 * Base for one bottom-bar button module. Subclasses supply a ButtonType and a click action, and
 * may override isActive and isVisible. Each button keeps the chat host it gets at attach, its own
 * view, and a listener through which it asks the owning panel to refresh its visibility or enabled
 * state. Methods that use the host or the listener do nothing while those are still null.
 */
package app.room.bottombutton;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.audio.room.music.beam.MusicButtonPanel;
import app.room.chat.listener.ChatFraAccessor;
import app.module.base.BaseModule;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

public abstract class BottomButton extends BaseModule<ChatFraAccessor> {

    public ChatFraAccessor host;
    public BottomButtonListener listener;

    @Override
    public void onAttach2(@NonNull ChatFraAccessor context) {
        // context and host get the same accessor. host stays null until attach, and the methods here
        // check it.
        this.context = context;
        this.host = context;
    }

    /**
     * 按钮是否在使用中
     */
    public boolean isActive() {
        // This default counts as inactive, so BottomButtonManager.refreshButtons reports any
        // button without an override as disabled.
        return false;
    }

    /**
     * 显示Toast
     *
     * @param stringId 文本对应的资源id
     */
    public void showToast(int stringId) {
        String msg = AppUtils.getString2(stringId);
        // A toast requested before onAttach2 has set host is dropped silently, and so is one
        // requested while the host has no Context.
        if (this.host != null) {
            Context mContext = this.host.getContext();
            if (mContext != null) {
                ToastUtils.showTextToast(mContext, msg, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 按钮可见性改变时调用
     */
    public final void notifyClick() {
        // Despite its name this handles no click. It asks the listener to refresh this button's
        // visibility, and BottomButtonPresenter does that by re-reading isVisible.
        if (listener != null) {
            listener.updateButtonVisibility(getButtonType());
        }
    }

    /**
     * 初始化按钮的View
     *
     * @param view 按钮的View
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * 通知修改按钮的可点击性
     */
    public final void notifyEnabled(boolean enabled) {
        // The listener is set by BottomButtonManager.createButtons; until then this call is
        // ignored.
        if (listener != null) {
            listener.setButtonEnabled(getButtonType(), enabled);
        }
    }

    /**
     * 按钮对应的View
     */
    public View view;

    /**
     * 比较特殊的按钮。
     */
    public boolean isSpecialButton() {
        // The check is by runtime type, so only MusicButtonPanel and its subclasses count as
        // special.
        return this instanceof MusicButtonPanel;
    }

    /**
     * 按钮是否可见
     */
    public boolean isVisible() {
        // By default a button is always visible; BeamApplyButton overrides this to depend on the
        // room's mic mode.
        return true;
    }

    /**
     * 获取按钮的类型
     */
    public abstract ButtonType getButtonType();

    /**
     * 按钮点击事件处理
     */
    public abstract void onButtonClick();
}
