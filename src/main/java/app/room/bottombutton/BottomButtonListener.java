package app.room.bottombutton;

import androidx.annotation.DrawableRes;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

/**
 * 底部按钮的监听接口
 */
public interface BottomButtonListener {

    /**
     * 更新按钮可用状态
     */
    void setButtonEnabled(ButtonType buttonType, boolean enabled);

    /**
     * 刷新按钮可见性
     */
    void updateButtonVisibility(ButtonType buttonType);

    /**
     * 切换按钮图标
     */
    void setButtonIcon(ButtonType buttonType, @DrawableRes int resId);
}
