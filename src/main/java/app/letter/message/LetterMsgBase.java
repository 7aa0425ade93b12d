/*
 * Every new letter announces itself to the hub's message bus while still being constructed, before
 * subclass fields are set. Both listener lists start null.
 */
package app.letter.message;

import app.letter.chat.AppMessageHub;
import app.letter.chat.LetterEventListener;
import app.letter.chat.LetterSendListener;

import java.util.List;

/**
 *@Description:消息基类
 */
public abstract class LetterMsgBase {

    public List<LetterEventListener> receivers = null;
    public List<LetterSendListener> observers = null;

    public LetterMsgBase() {
        AppMessageHub.getInstance().messageBus.onSelectionChanged(this);
    }
}
