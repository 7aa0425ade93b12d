/*
 * Abstract room fragment base that requires subclasses to implement removal of keyboard listeners
 * and adds no state of its own.
 */
package app.live.chat.input;

import com.torrovex.video.chat.manager.keyboard.IKeyboardManager;

import app.room.view.RoomBaseFragment;

public abstract class KeyboardPresenterBase extends RoomBaseFragment {


    public KeyboardPresenterBase(){
        super();
    }

    /**
     * 移除键盘监听
     */
    public abstract void removeKeyboardListener(IKeyboardManager.KeyboardListener listener);




}
