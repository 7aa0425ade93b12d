/*
 * Binds each kind of room bottom button to the class that implements it. The bounded wildcard on
 * the field and constructor means every class given must extend BottomButton, and the compiler
 * checks this. BottomButtonType and FoldButtonType both refer to these constants, so one constant
 * can serve either the bottom bar or the fold group.
 */
package com.app.audio.room.max.presenter.bottombutton;

import app.audio.room.music.beam.MusicButtonPanel;
import app.room.bottombutton.BottomButton;
import app.room.bottombutton.emotion.EmotionButton;
import app.room.bottombutton.fold.FoldPresenter;
import app.room.bottombutton.gift.GiftButton;
import app.room.bottombutton.apply.BeamApplyButton;
import app.room.bottombutton.micswitch.MicSwitchButton;
import ambientsound.AmbientSoundButton;
import app.room.bottombutton.luckeyspin.LuckeySpinButtonPresenter;
import app.room.bottombutton.whisper.WhisperButton;
import app.room.bottombutton.wellania.WellaNiaButton;
import app.room.bottombutton.luckynumber.LuckyNumberButton;
import app.room.bottombutton.messageinput.MessageInputButton;
import app.room.bottombutton.selfsound.SelfSoundButtonPresenter;
import app.room.bottombutton.sound.RoomSoundButtonPresenter;
import app.room.messages.TaskButtonPresenter;
import app.room.share.RoomSharePresenter;

public enum ButtonType {

    Message_Input_Button(MessageInputButton.class),

    /**
     * Room_Sound, Share, Mic_Switch, LuckeySpin, AmbientSound and Music are the constants that
     * FoldButtonType's fold group uses.
     */
    Room_Sound(RoomSoundButtonPresenter.class),

    Self_Sound(SelfSoundButtonPresenter.class),

    Fold(FoldPresenter.class),

    Emotion(EmotionButton.class),

    Gift(GiftButton.class),

    Beam_Apply(BeamApplyButton.class),

    Share(RoomSharePresenter.class),

    Mic_Switch(MicSwitchButton.class),

    AmbientSound(AmbientSoundButton.class),

    LuckeySpin(LuckeySpinButtonPresenter.class),

    Music(MusicButtonPanel.class),

    Whisper(WhisperButton.class),

    Lucky_Plate(WellaNiaButton.class),
    Lucky_Number(LuckyNumberButton.class),

    Task(TaskButtonPresenter.class);

    /**
     * Only the class is stored, not an instance, so creating the button object is up to whoever
     * calls getClazz.
     */
    private final Class<? extends BottomButton> clazz;

    ButtonType(Class<? extends BottomButton> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends BottomButton> getClazz() {
        return clazz;
    }
}
