/*
 * Forwards a result to the chat activity's handler as message 103, with the status in arg1 and the
 * result in obj. The message is only built and sent once the handler runs the posted runnable.
 */
package app.letter.chat.listener;

import android.os.Message;

import feed.ResultCallback;
import com.app.letter.view.chat.LetterChatAct;

/**
 * Handler Post监听器
 */
public class HandlerPostListener implements ResultCallback {
    private final LetterChatAct act;

    public HandlerPostListener(LetterChatAct act) {
        this.act = act;
    }

    @Override
    public void onResult(final int statusCode, final Object result) {
        act.handler.post(new Runnable() {
            @Override
            public void run() {
                Message msg = act.handler.obtainMessage(103);
                msg.obj = result;
                msg.arg1 = statusCode;
                act.handler.sendMessage(msg);
            }
        });
    }
}
