/*
 * Ties each bottom-bar button to its ButtonType and to the view id of its widget in the room
 * layout. A caller can go from one constant both to the button's implementing class, through
 * ButtonType, and to its on-screen view.
 */
package com.app.audio.room.max.presenter.bottombutton;

import androidx.annotation.IdRes;

import com.app.livesdk.R;

public enum BottomButtonType {
    //消息输入按钮
    Message_Input_Button(ButtonType.Message_Input_Button, R.id.roomSendButton),
    //表情按钮
    Emotion(ButtonType.Emotion, R.id.roomSticker),
    //自己声音
    Self_Sound(ButtonType.Self_Sound, R.id.roomMic),
    //折叠按钮
    Fold(ButtonType.Fold, R.id.roomMore),
    /**
     * These three pair the ButtonType of the same name with a view id, like the commented entries
     * above.
     */
    Beam_Apply(ButtonType.Beam_Apply, R.id.roomBeamApply),
    Lucky_Plate(ButtonType.Lucky_Plate, R.id.roomWellaNia),
    Gift(ButtonType.Gift, R.id.roomGift);

    private final ButtonType buttonType;
    private final int viewId;

    BottomButtonType(ButtonType buttonType, @IdRes int viewId) {
        this.buttonType = buttonType;
        this.viewId = viewId;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    @IdRes
    public int getViewId() {
        return viewId;
    }
}
