/*
 * Fragment module that owns the room's bottom button bar. On attach it fixes the button order,
 * creates one button per type through BottomButtonManager and hands each the chat host. On view
 * creation it binds each button to its layout view, sets click listeners, registers with the
 * keyboard module and refreshes the enabled states. It also acts as the buttons' listener, showing
 * or hiding a button's view from its isVisible, and it hides the whole bar while the keyboard is
 * shown. onAttach2 must run before onViewCreated2, because the latter reads the types and buttons
 * that the former built.
 */
package app.room.bottombutton;

import android.view.View;

import androidx.annotation.NonNull;

import app.room.chat.listener.ChatFraAccessor;
import app.live.chat.input.KeyboardPresenter;

import com.app.audio.room.max.presenter.bottombutton.BottomButtonType;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部按钮面板
 */
public class BottomButtonPresenter extends BottomButtonPresenterBase {

    //底部按钮的布局
    public View rootView20;

    //按钮管理类，负责按钮的创建和生命周期分发
    public final BottomButtonManager buttonManager = new BottomButtonManager();

    //按钮顺序列表
    public final List<BottomButtonType> bottomButtonTypes = new ArrayList<>();

    /**
     * This is set in onViewCreated2 and unregistered in onDestroy, and stays null if the view was
     * never created.
     */
    public KeyboardPresenter keyboardManager;

    @Override
    public void onAttach2(@NonNull ChatFraAccessor host) {
        this.context = host;
        presenter = host;
        // The add order is the bar's order. It fills buttonTypes and so sets the LinkedHashMap
        // order that every lifecycle loop follows. The lists are only appended to, so a second
        // attach would add the seven types again.
        bottomButtonTypes.add(BottomButtonType.Message_Input_Button);
        bottomButtonTypes.add(BottomButtonType.Emotion);
        bottomButtonTypes.add(BottomButtonType.Self_Sound);
        bottomButtonTypes.add(BottomButtonType.Fold);
        bottomButtonTypes.add(BottomButtonType.Beam_Apply);
        bottomButtonTypes.add(BottomButtonType.Gift);
        bottomButtonTypes.add(BottomButtonType.Lucky_Plate);
        for (BottomButtonType buttonType : bottomButtonTypes) {
            buttonManager.buttonTypes.add(buttonType.getButtonType());
        }
        // The presenter passes itself as the listener, so a button's notifyClick arrives in
        // updateButtonVisibility below.
        buttonManager.createButtons(this);
        buttonManager.attachHost(host);
    }

    @Override
    public void onCreate2() {
        buttonManager.resumeButtons();
    }

    @Override
    public void onResume() {
        buttonManager.stopButtons();
    }

    @Override
    public void onDestroy() {
        buttonManager.destroyButtons();
        if (keyboardManager != null) {
            keyboardManager.removeKeyboardListener(this);
        }
    }

    /**
     * 按钮可见性改变时更新对应按钮视图的可见性
     *
     * @param buttonType 按钮类型
     */
    @Override
    public void updateButtonVisibility(ButtonType buttonType) {
        BottomButton specialButton = buttonManager.getButton(buttonType);
        if (specialButton != null) {
            boolean visible = specialButton.isVisible();
            if (specialButton.view != null) {
                // A button with no bound view ignores the change. GONE, unlike INVISIBLE, gives
                // the slot's space back to the other buttons.
                specialButton.view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void setButtonEnabled(ButtonType buttonType, boolean enabled) {
    }

    @Override
    public void setButtonIcon(ButtonType buttonType, int drawableRes) {
    }

    /**
     * 显示底部按钮
     */
    @Override
    public void onKeyboardHidden() {
        if (rootView20 != null) {
            rootView20.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏底部按钮
     */
    @Override
    public void onKeyboardShown() {
        if (rootView20 != null) {
            // INVISIBLE keeps the bar's layout space while the keyboard is up, so the bar
            // reappears in place when onKeyboardHidden runs.
            rootView20.setVisibility(View.INVISIBLE);
        }
    }

    public BottomButton getButton(ButtonType buttonType) {
        return buttonManager.getButton(buttonType);
    }

    @Override
    public void onViewCreated2(@androidx.annotation.NonNull View root) {
        this.rootView = root;
        rootView20 = rootView.findViewById(R.id.roomBottomButton);
        keyboardManager = (KeyboardPresenter) presenter.getModule(ModuleType.Keyboard_Manager);
        // Registering here lets the keyboard callbacks toggle rootView20; onDestroy removes this
        // listener again.
        keyboardManager.addKeyboardListener(this);
        //初始化按钮
        for (BottomButtonType bottomButtonType : bottomButtonTypes) {
            ButtonType buttonType = bottomButtonType.getButtonType();
            //底部的View
            View layout = root.findViewById(bottomButtonType.getViewId());
            //各功能具体处理类
            BottomButton button = buttonManager.buttonMap.get(buttonType);
            if (button != null) {
                // setView runs before bindButtonViews, so each button already has its own view
                // when its onViewCreated2 runs.
                button.setView(layout);
            }
            // The listener looks the button up by type on every click, so a type whose button
            // failed to create still gets a listener, and its clicks do nothing.
            layout.setOnClickListener(new ButtonClickListener(this, buttonType));
        }
        // Buttons receive the bar view rootView20 here, not the fragment root passed into this
        // method.
        buttonManager.bindButtonViews(this.rootView20);
        // This runs last, so the enabled states are computed after every button has bound its
        // views.
        buttonManager.refreshButtons();
    }
}
