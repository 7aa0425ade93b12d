/*
 * Empty abstract BottomButton subclass; RoomSoundButtonPresenter extends it.
 */
package app.room.bottombutton.sound;

import app.room.bottombutton.BottomButton;

public abstract class SoundButtonBasePresenter extends BottomButton {
}
