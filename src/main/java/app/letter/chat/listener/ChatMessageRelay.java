/*
 * Relays a result callback to the chat activity's handler as message code 301, so the activity
 * processes it on the handler's thread.
 */
package app.letter.chat.listener;

import android.os.Message;

import feed.ResultCallback;
import com.app.letter.view.chat.LetterChatAct;

public class ChatMessageRelay implements ResultCallback {
    public final LetterChatAct activity;

    public ChatMessageRelay(LetterChatAct letterChatAct) {
        this.activity = letterChatAct;
    }

    @Override
    public void onResult(int i, Object obj) {
        Message obtainMessage = this.activity.handler.obtainMessage();
        if (obj instanceof Integer) {
            obtainMessage.arg1 = ((Integer) obj).intValue();
        } else {
            // A null or non-Integer result is sent as -1 rather than dropped.
            obtainMessage.arg1 = -1;
        }
        obtainMessage.what = 301;
        this.activity.handler.sendMessage(obtainMessage);
    }
}
