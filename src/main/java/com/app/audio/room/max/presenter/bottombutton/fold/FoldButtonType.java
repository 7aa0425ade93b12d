/*
 * Describes the buttons inside the fold group. Each constant ties a ButtonType to a position
 * value, a label string resource and an icon drawable. Type, position and label are fixed, but the
 * icon can be replaced through setImageResId. Because enum constants are single shared objects,
 * such a change is seen by every user of that constant for the rest of the process.
 */
package com.app.audio.room.max.presenter.bottombutton.fold;

import androidx.annotation.DrawableRes;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.livesdk.R;

//折叠按钮组中的按钮类型
@Deprecated
public enum FoldButtonType {

    RoomSound(ButtonType.Room_Sound, 0, R.string.room_sound, R.drawable.voice_room_sound),

    Share(ButtonType.Share, 0, R.string.room_share, R.drawable.voice_room_share),

    MicSwitch(ButtonType.Mic_Switch, 0, R.string.room_mic_mode, R.drawable.room_mic_free),

    LukeySpin(ButtonType.LuckeySpin, 1, R.string.room_luckey_spin, R.drawable.icon_fold_room_lukey_spin),

    AmbientSound(ButtonType.AmbientSound, 1, R.string.room_ambient_sound, R.drawable.room_ambient_sound),

    Music(ButtonType.Music, 1, R.string.room_music, R.drawable.room_music)
    ;


    private final ButtonType buttonType;
    /**
     * Splits the constants in two: RoomSound, Share and MicSwitch use 0, and LukeySpin,
     * AmbientSound and Music use 1.
     */
    private final int position;

    private final int desResId;

    /**
     * This is the only non-final field, so the icon can be swapped after construction. The new
     * value stays in effect process-wide, since there is one instance per constant.
     */
    private int imageResId;

    FoldButtonType(ButtonType buttonType, int position, int desResId, @DrawableRes int imageResId) {
        this.buttonType = buttonType;
        this.position = position;
        this.desResId = desResId;
        this.imageResId = imageResId;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public int getDesResId() {
        return desResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getPosition() {
        return position;
    }

    public void setImageResId(@DrawableRes int imageResId) {
        this.imageResId = imageResId;
    }



}
