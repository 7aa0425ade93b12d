/*
 * Combines the room fragment base with the keyboard and bottom-button listener contracts.
 */
package app.room.bottombutton;

import app.room.view.RoomBaseFragment;

import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;

public abstract class BottomButtonPresenterBase extends RoomBaseFragment implements IKeyboardManager.KeyboardListener, BottomButtonListener {
}
