/*
 * Bottom button tied to the room's message input. It is visible whenever a host is attached, and a
 * click calls showMention with null on the host's room settings. After the view is created, it
 * registers itself with the Message_Input module as an InputStateListener. From then on, input
 * hide and show events reach InputVisibilityHelper in reverse: a hidden input calls onShow and a
 * shown input calls onHide.
 */
package app.room.bottombutton.messageinput;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;

import app.chat.input.presenter.InputStateListener;
import app.chat.input.presenter.InputVisibilityHelper;
import app.chat.input.presenter.MessageInputBase;
import app.room.bottombutton.BottomButton;

public class MessageInputButton extends BottomButton implements InputStateListener {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Message_Input_Button;
    }

    @Override
    public boolean isVisible() {
        return host != null;
    }

    @Override
    public void onButtonClick() {
        MessageInputBase input = this.host.getRoomSettings();
        if (input != null) {
            input.showMention(null);
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        MessageInputBase input = (MessageInputBase) this.host.getModule(ModuleType.Message_Input);
        // This is the only place the listener is registered, so input state events reach this
        // button only after onViewCreated2 has run.
        input.addStateListener(this);
    }

    @Override
    public void onInputHidden() {
        InputVisibilityHelper.onShow(this);
    }

    @Override
    public void onInputShown() {
        InputVisibilityHelper.onHide(this);
    }
}
