/*
 * Forwards a result straight to the chat activity's handler as message 106, with the status in
 * arg1 and the result in obj, sending it at once rather than from a posted runnable.
 */
package app.letter.chat.listener;

import android.os.Message;

import feed.ResultCallback;
import com.app.letter.view.chat.LetterChatAct;

/**
 * 将结果转发给页面Handler
 */
public class MessageSendListener implements ResultCallback {
    private final LetterChatAct act;

    public MessageSendListener(LetterChatAct act) {
        this.act = act;
    }

    @Override
    public void onResult(int statusCode, Object result) {
        Message msg = act.handler.obtainMessage(106);
        msg.obj = result;
        msg.arg1 = statusCode;
        act.handler.sendMessage(msg);
    }
}
