/*
 * Holds the bottom buttons keyed by type and passes each lifecycle step on to all of them. Callers
 * fill buttonTypes and then call createButtons, which builds one button per type by reflection.
 * The later calls walk buttonMap in insertion order, so they reach only the buttons that
 * createButtons managed to build.
 */
package app.room.bottombutton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.room.chat.listener.ChatFraAccessor;
import app.common.helper.AppUtils;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 底部按钮管理类
 */
public class BottomButtonManager {

    //按钮类型列表
    public final List<ButtonType> buttonTypes = new ArrayList<ButtonType>();

    //按钮列表
    public final LinkedHashMap<ButtonType, BottomButton> buttonMap = new LinkedHashMap<>();

    /**
     * 创建所有按钮。
     * 在presenter attach时调用，按钮监听器作为参数传进来
     *
     * @param listener 按钮的监听器
     */
    public final void createButtons(@NonNull BottomButtonListener listener) {
        for (ButtonType type : buttonTypes) {
            try {
                // newInstance needs an accessible no-argument constructor. A class that cannot be
                // instantiated is logged and skipped, which leaves no map entry, so getButton
                // returns null for that type. A class that is not a BottomButton throws
                // ClassCastException, and that is not caught here.
                BottomButton button = (BottomButton) type.getClazz().newInstance();
                button.listener = listener;
                // A repeated type replaces the earlier button but keeps its first position in the
                // LinkedHashMap order.
                buttonMap.put(type, button);
            } catch (IllegalAccessException | InstantiationException e) {
                AppUtils.logRoomExceptionIf("BottomButtonManager", e, true);
            }
        }
    }

    /**
     * 获取对应的按钮类
     *
     * @param buttonType 按钮类型
     * @return 对应的按钮类
     */
    @Nullable
    public BottomButton getButton(@NonNull ButtonType buttonType) {
        return buttonMap.get(buttonType);
    }

    /**
     * 将宿主传给所有按钮
     *
     * @param host 宿主
     */
    public void attachHost(@NonNull ChatFraAccessor host) {
        for (ButtonType type : buttonMap.keySet()) {
            BottomButton button = buttonMap.get(type);
            // The loop needs no null check, because createButtons stores only buttons it has
            // built.
            button.onAttach2(host);
        }
    }

    /**
     * 启动按钮
     */
    public void resumeButtons() {
        for (ButtonType type : buttonMap.keySet()) {
            BottomButton button = buttonMap.get(type);
            // Each button receives onCreate2 here, not a resume callback.
            button.onCreate2();
        }
    }

    /**
     * 停止按钮
     */
    public void destroyButtons() {
        for (ButtonType type : buttonMap.keySet()) {
            BottomButton button = buttonMap.get(type);
            button.onDestroy();
        }
    }

    /**
     * 将底部按钮的根视图传给所有按钮
     */
    public void bindButtonViews(@NonNull View root) {
        for (ButtonType type : buttonMap.keySet()) {
            BottomButton button = buttonMap.get(type);
            button.onViewCreated2(root);
        }
    }

    public void stopButtons() {
        for (ButtonType type : buttonMap.keySet()) {
            BottomButton button = buttonMap.get(type);
            // Each button receives onResume here; BottomButtonPresenter calls this from its own
            // onResume.
            button.onResume();
        }
    }

    public void refreshButtons() {
        for (ButtonType type : buttonMap.keySet()) {
            BottomButton button = buttonMap.get(type);
            // The enabled state follows isActive. For example, a button that keeps the base
            // isActive is passed enabled = false.
            button.notifyEnabled(button.isActive());
        }
    }
}
